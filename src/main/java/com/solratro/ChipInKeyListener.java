/*
 * Closes the chip-in popup on any key event unless BusyChecker flags a rapid repeat, and returns
 * false so the event is not consumed.
 */
package com.solratro;

import android.view.KeyEvent;
import android.view.View;

import com.lanveria.common.BusyChecker;

class ChipInKeyListener
implements View.OnKeyListener {
	final ChipInPopup popup;

	ChipInKeyListener(ChipInPopup target) {
		this.popup = target;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(!BusyChecker.isRapidClick()) popup.close();
		return false;
	}
}
