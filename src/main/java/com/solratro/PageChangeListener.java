package com.solratro;

import android.support.v4.view.ViewPager;

/**
 * Keeps the emotion page dots and the current page index in step with the pager.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ChatPopupWindow popupWindow;

	PageChangeListener(ChatPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		popupWindow.currentPageIndex = position;
		popupWindow.selectDot(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
