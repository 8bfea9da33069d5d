/*
 * Closes the owning chip popup on any key event unless BusyChecker reports a rapid repeat;
 * returning false leaves the event unconsumed.
 */
package com.lanveria.tutorial.popupwindow;

import android.view.KeyEvent;
import android.view.View;

import com.lanveria.common.BusyChecker;

class ChipKeyListener implements View.OnKeyListener{
	final BetChipPopup owner;
	ChipKeyListener(BetChipPopup betChipPopup) {
		owner = betChipPopup;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		//按键时，如果不是快速重复点击，则关闭弹窗
		if (!BusyChecker.isRapidClick()) {
			owner.close();
		}
		return false;
	}
}
