/*
 * Click handler for the shop's close button; it calls the activity's back(), which leaves toward
 * the opener.
 */
package com.lanveria.entity.newmarket.prop;

import android.view.View;

class PropBackClickListener
  implements View.OnClickListener
{
  final NewPropActivityFb activity;
  
  PropBackClickListener(NewPropActivityFb activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.back();
  }
}
