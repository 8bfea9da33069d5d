/*
 * After the first layout pass, when the header content has been measured, copies its height into
 * the list view. It then unregisters itself, so it runs only once.
 */
package com.lanveria.entity.match;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MatchListView listView;

    HeaderLayoutListener(MatchListView listView) {
        this.listView = listView;
    }

    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContent.getHeight();
        ViewTreeObserver obs = listView.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
    }
}
