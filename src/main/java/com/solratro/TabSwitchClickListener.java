package com.solratro;

import android.view.View;

/**
 * Switches between the recent and more tabs and among the four type tabs, tapped either on the tab
 * or on its underline.
 */
class TabSwitchClickListener implements View.OnClickListener {
	final ChatPopupWindow popupWindow;
	@Override
	public void onClick(View v) {
		if (v.equals(popupWindow.tabRecent)) {
			popupWindow.panelRecent.setVisibility(View.VISIBLE);
			popupWindow.panelMore.setVisibility(View.GONE);
			popupWindow.lineRecent.setVisibility(View.VISIBLE);
			popupWindow.lineMore.setVisibility(View.GONE);
			// Reopening the recent tab shows the type chosen last, kept in a static field.
			popupWindow.showRecent(ChatPopupWindow.currentType);
			ChatPopupWindow.currentTab = 0;
		} else if (v.equals(popupWindow.tabMore)) {
			popupWindow.panelMore.setVisibility(View.VISIBLE);
			popupWindow.panelRecent.setVisibility(View.GONE);
			popupWindow.lineMore.setVisibility(View.VISIBLE);
			popupWindow.lineRecent.setVisibility(View.GONE);
			ChatPopupWindow.currentTab = 1;
		} else if (v.equals(popupWindow.tabType0) || v.equals(popupWindow.lineType0)) {
			popupWindow.highlightLine(popupWindow.lineType0, popupWindow.lineType1,
					popupWindow.lineType2, popupWindow.lineType3);
			popupWindow.showType(0);
			ChatPopupWindow.currentType = 0;
		} else if (v.equals(popupWindow.tabType1) || v.equals(popupWindow.lineType1)) {
			popupWindow.highlightLine(popupWindow.lineType1, popupWindow.lineType0,
					popupWindow.lineType2, popupWindow.lineType3);
			popupWindow.showType(1);
			ChatPopupWindow.currentType = 1;
		} else if (v.equals(popupWindow.tabType2) || v.equals(popupWindow.lineType2)) {
			popupWindow.highlightLine(popupWindow.lineType2, popupWindow.lineType0,
					popupWindow.lineType1, popupWindow.lineType3);
			popupWindow.showType(2);
			ChatPopupWindow.currentType = 2;
		} else if (v.equals(popupWindow.tabType3) || v.equals(popupWindow.lineType3)) {
			// The argument order differs from the other branches, but lineType3 is still the one
			// highlighted first.
			popupWindow.highlightLine(popupWindow.lineType3, popupWindow.lineType2,
					popupWindow.lineType0, popupWindow.lineType1);
			popupWindow.showType(3);
			// Type 3 is the download list, so currentType falls back to 0 and the recent tab never
			// reopens on it.
			ChatPopupWindow.currentType = 0;
			popupWindow.loadDownloadList();
		}
	}

	TabSwitchClickListener(ChatPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
	
}
