/*
 * When the view it is attached to is clicked, empties the list view's search box and drops its
 * focus.
 */
package com.lanveria.entity.match;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final MatchListView listView;

    SearchClearListener(MatchListView listView) {
        this.listView = listView;
    }

    public void onClick(View v) {
        listView.searchEdit.setText("");
        listView.searchEdit.clearFocus();
    }
}
