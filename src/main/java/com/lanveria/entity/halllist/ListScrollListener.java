/*
 * Treats list scrolling as user interaction: every scroll state change sets sortClicked, and only
 * the first one, guarded by listScrollReported, records a stat.
 */
package com.lanveria.entity.halllist;

import android.widget.AbsListView;

import com.lanveria.common.upload.StatUploader;

class ListScrollListener implements AbsListView.OnScrollListener {
	final HallListActivity activity;

	ListScrollListener(HallListActivity owner) {
		activity = owner;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// This stops a later quick start from counting as a direct click.
		activity.sortClicked = true;
		if (!activity.listScrollReported) {
			StatUploader.addTimedRecord(77015, false, "点击=用户上下滑动");
			activity.listScrollReported = true;
		}
	}
}
