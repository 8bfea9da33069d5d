package com.lanveria.entity.halllist;

import android.view.View;

/**
 * Empties the search field and removes focus from it.
 */
class SearchClearClickListener
  implements View.OnClickListener
{
  final HallListView listView;

  SearchClearClickListener(HallListView paramHallListView)
  {
    this.listView = paramHallListView;
  }

  @Override
  public void onClick(View paramView)
  {
    this.listView.searchEdit.setText("");
    this.listView.searchEdit.clearFocus();
  }
}
