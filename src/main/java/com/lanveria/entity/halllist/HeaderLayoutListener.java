/*
 * Records the search header content's height after layout, then removes itself from the list's
 * tree observer; until then headerContentHeight is 0, so header restores cap at 0.
 */
package com.lanveria.entity.halllist;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HallListView hallListView;

	HeaderLayoutListener(HallListView hallListView) {
		this.hallListView = hallListView;
	}

	public void onGlobalLayout() {
		hallListView.headerContentHeight = hallListView.headerContent
				.getHeight();
		hallListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
