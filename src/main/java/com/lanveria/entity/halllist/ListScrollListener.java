package com.lanveria.entity.halllist;

import android.widget.AbsListView;

import com.lanveria.common.upload.StatUploader;

class ListScrollListener implements AbsListView.OnScrollListener {
	final HallListActivity activity;

	ListScrollListener(HallListActivity paramHallListActivity) {
		activity = paramHallListActivity;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	/**
	 * Any list scroll state change marks interaction; the first one is also reported once.
	 */
	public void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		activity.sortClicked = true;
		if (!activity.listScrollReported) {
			StatUploader.addTimedRecord(77015, false, "点击=用户上下滑动");
			activity.listScrollReported = true;
		}
	}
}
