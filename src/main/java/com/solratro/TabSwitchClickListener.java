/*
 * Switches the chat popup between its expression and chat panels and among the expression tabs.
 * The two main buttons swap panel and marker visibility and record the choice in the static
 * defaultTab. Each expression tab reacts to its button or its text label alike, highlights its
 * label through selectTab and records itself in the static lastTab, which the expression button
 * reads to reopen that tab.
 */
package com.solratro;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
	final ChatPopupWindow popupWindow;
	@Override
	public void onClick(View v) {
		if (v.equals(popupWindow.expButton)) {
			popupWindow.expressionPanel.setVisibility(View.VISIBLE);
			popupWindow.chatPanel.setVisibility(View.GONE);
			popupWindow.expTangle.setVisibility(View.VISIBLE);
			popupWindow.expTangle2.setVisibility(View.GONE);
			popupWindow.showEmotionTab(ChatPopupWindow.lastTab);
			ChatPopupWindow.defaultTab = 0;
		} else if (v.equals(popupWindow.chatButton)) {
			popupWindow.chatPanel.setVisibility(View.VISIBLE);
			popupWindow.expressionPanel.setVisibility(View.GONE);
			popupWindow.expTangle2.setVisibility(View.VISIBLE);
			popupWindow.expTangle.setVisibility(View.GONE);
			ChatPopupWindow.defaultTab = 1;
		} else if (v.equals(popupWindow.expBut1) || v.equals(popupWindow.expText1)) {
			// selectTab takes the chosen label first, then the other three.
			popupWindow.selectTab(popupWindow.expText1, popupWindow.expText2,
					popupWindow.expText3, popupWindow.expAddText);
			popupWindow.showEmotionTab(0);
			ChatPopupWindow.lastTab = 0;
		} else if (v.equals(popupWindow.expBut2) || v.equals(popupWindow.expText2)) {
			popupWindow.selectTab(popupWindow.expText2, popupWindow.expText1,
					popupWindow.expText3, popupWindow.expAddText);
			popupWindow.showEmotionTab(1);
			ChatPopupWindow.lastTab = 1;
		} else if (v.equals(popupWindow.expBut3) || v.equals(popupWindow.expText3)) {
			popupWindow.selectTab(popupWindow.expText3, popupWindow.expText1,
					popupWindow.expText2, popupWindow.expAddText);
			popupWindow.showEmotionTab(2);
			ChatPopupWindow.lastTab = 2;
		} else if (v.equals(popupWindow.expAddButton) || v.equals(popupWindow.expAddText)) {
			popupWindow.selectTab(popupWindow.expAddText, popupWindow.expText3,
					popupWindow.expText1, popupWindow.expText2);
			popupWindow.showEmotionTab(3);
			// lastTab is set to 0 rather than 3, so reopening the expression panel shows the first
			// tab, not the download page.
			ChatPopupWindow.lastTab = 0;
			popupWindow.showDownloadPage();
		}
	}

	TabSwitchClickListener(ChatPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}
	
}
