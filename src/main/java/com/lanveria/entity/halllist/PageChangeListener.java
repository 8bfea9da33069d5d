package com.lanveria.entity.halllist;

import android.support.v4.view.ViewPager;

import com.lanveria.common.upload.StatUploader;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HallListActivity activity;

	PageChangeListener(HallListActivity owner) {
		activity = owner;
	}

	/**
	 * Any drag or settle of the pager counts as user interaction.
	 */
	public void onPageScrollStateChanged(int state) {
		activity.sortClicked = true;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		// The first swipe per screen is reported once, but every page change is counted and loads
		// field position + 1.
		if (!activity.pageSwipeReported) {
			StatUploader.addTimedRecord(77015, false, "点击=用户左右滑动");
			activity.pageSwipeReported = true;
		}
		activity.pageSwiped = true;
		StatUploader.addTimedRecord(88803, false, "滑动场次切换=1");
		activity.selectField(position + 1);
	}
}
