package com.lanveria.entity.newmarket.prop;

import android.view.View;

class PropItemClickListener
  implements View.OnClickListener
{
  final NewPropAdapter adapter;
  private final int position;
  
  PropItemClickListener(NewPropAdapter paramNewPropAdapter, int paramInt)
  {
    this.adapter = paramNewPropAdapter;
    this.position = paramInt;
  }
  
  // Toggles the detail area of the clicked item.
  @Override
  public void onClick(View paramView)
  {
    int i = this.adapter.getSelectedPosition();
    if ((i != -1) && (i == this.position)) {
      this.adapter.setSelectedPosition(-1);
    } else {
      this.adapter.setSelectedPosition(this.position);
    }
    this.adapter.notifyDataSetChanged();
  }
}
