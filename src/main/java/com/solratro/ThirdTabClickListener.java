/*
 * Switches the expression popup to tab 3. It ignores rapid repeat clicks and does nothing if tab 3
 * is already selected. Otherwise it records the tab in the static tabType, calls resetTabStyles,
 * highlights this tab's button and gives the grid a fresh image adapter.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

/**
 * 第三个tab的点击
 * 
 */
class ThirdTabClickListener implements View.OnClickListener {

	final ExpressionPopupWindow popupWindow;

	ThirdTabClickListener(final ExpressionPopupWindow f) {
		popupWindow = f;
	}

	@Override
	public void onClick(final View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (ExpressionPopupWindow.tabType != 3) {
			ExpressionPopupWindow.tabType = 3;
			popupWindow.resetTabStyles();
			popupWindow.xianExpressionButton
					.setTextColor(Color.rgb(255, 255, 255));
			popupWindow.xianExpressionButton
					.setBackgroundResource(R.drawable.b_button_over);
			popupWindow.emotionGrid.setAdapter(new ExpressionPopupWindow$ImageAdapter(popupWindow, 
					popupWindow.getActivity()));
		}

	}
}
