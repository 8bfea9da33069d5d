package com.solratro;

import android.view.KeyEvent;
import android.view.View;

class LotteryPopupBackKeyListener implements View.OnKeyListener {
	final LotteryPopup2 popup;
	LotteryPopupBackKeyListener(LotteryPopup2 popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back closes the popup and is consumed. Every other key passes through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popup.close();
			return true;
		}
		return false;
	}
}
