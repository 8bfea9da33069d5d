/*
 * Updates SafeUpgradePopup's re-get-code button from countdown messages. Message 99 shows the
 * remaining seconds. Message 100 restores the label, enables the button and lifts the grey filter.
 */
package com.solratro;

import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Message;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class CountdownHandler extends Handler {
	final SafeUpgradePopup owner;

	CountdownHandler(SafeUpgradePopup popup) {
		super();
		owner = popup;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 99) {
			owner.reGetCodeButton.setText(owner.countdownSeconds + "S");
		} else if (msg.what == 100) {
			owner.reGetCodeButton.setText(LanveriaApp.getInstance().getString(R.string.upgrade_regetcode));
			owner.reGetCodeButton.setEnabled(true);
			// Saturation 1 undoes the 0 set by the click handler, so the background gets its
			// colours back.
			owner.greyMatrix.setSaturation(1);
			owner.reGetCodeButton.getBackground().setColorFilter(
					new ColorMatrixColorFilter(owner.greyMatrix));
		}
	}
}
