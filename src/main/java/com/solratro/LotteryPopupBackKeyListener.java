package com.solratro;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes the lottery popup on the back key and returns true so the key goes no further; any other
 * key returns false and is handled elsewhere.
 */
class LotteryPopupBackKeyListener implements View.OnKeyListener {
	final LotteryPopup popup;
	LotteryPopupBackKeyListener(LotteryPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popup.close();
			return true;
		}
		return false;
	}
}
