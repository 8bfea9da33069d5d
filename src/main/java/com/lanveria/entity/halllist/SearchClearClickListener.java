/*
 * Clears the hall list's search field and drops its focus when the attached view is clicked.
 */
package com.lanveria.entity.halllist;

import android.view.View;

class SearchClearClickListener
  implements View.OnClickListener
{
  final HallListView listView;

  SearchClearClickListener(HallListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onClick(View view)
  {
    this.listView.searchEdit.setText("");
    this.listView.searchEdit.clearFocus();
  }
}
