/*
 * Switches the expression popup to tab 1. It ignores rapid repeat clicks and does nothing if tab 1
 * is already selected. Otherwise it records the tab in the static tabType, calls resetTabStyles,
 * highlights this tab's button and gives the grid a fresh image adapter.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;

/**
 * 第一个tab的点击
 * 
 */
class FirstTabClickListener implements View.OnClickListener {

	final ExpressionPopupWindow popupWindow;

	FirstTabClickListener(final ExpressionPopupWindow f) {
		popupWindow = f;
	}

	@Override
	public void onClick(final View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (ExpressionPopupWindow.tabType != 1) {
			ExpressionPopupWindow.tabType = 1;
			popupWindow.resetTabStyles();
			popupWindow.mExpressionButton.setTextColor(Color.rgb(255, 255, 255));
			popupWindow.mExpressionButton
					.setBackgroundResource(R.drawable.m_button_over);
			popupWindow.emotionGrid.setAdapter(new ExpressionPopupWindow$ImageAdapter(popupWindow, 
					popupWindow.getActivity()));
		}

	}
}
