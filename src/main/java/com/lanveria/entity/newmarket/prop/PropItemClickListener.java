/*
 * Row click handler bound to one list position.
 */
package com.lanveria.entity.newmarket.prop;

import android.view.View;

class PropItemClickListener
  implements View.OnClickListener
{
  final NewPropAdapter adapter;
  private final int position;
  
  PropItemClickListener(NewPropAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  // Toggles the detail area of the clicked item.
  @Override
  public void onClick(View v)
  {
    int i = this.adapter.getSelectedPosition();
    // A tap on the expanded row collapses it to NO_SELECTION, and a tap on any other row expands
    // that one, so at most one row is open. notifyDataSetChanged then rebinds the arrows and
    // detail areas.
    if ((i != NewPropAdapter.NO_SELECTION) && (i == this.position)) {
      this.adapter.setSelectedPosition(NewPropAdapter.NO_SELECTION);
    } else {
      this.adapter.setSelectedPosition(this.position);
    }
    this.adapter.notifyDataSetChanged();
  }
}
