package com.lanveria.entity.newmarket.prop;

import android.view.View;

class PropBackClickListener
  implements View.OnClickListener
{
  final NewPropActivityFb activity;
  
  PropBackClickListener(NewPropActivityFb paramNewPropActivityFb)
  {
    this.activity = paramNewPropActivityFb;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.back();
  }
}
