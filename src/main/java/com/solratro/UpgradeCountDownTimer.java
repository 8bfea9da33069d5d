/*
 * Drives the re-get-code lockout of SafeUpgradePopup. Each tick lowers countdownSeconds and posts
 * message 99, and finishing posts 100, both through the popup's handler.
 */
package com.solratro;

import android.os.CountDownTimer;

class UpgradeCountDownTimer extends CountDownTimer {
	final SafeUpgradePopup owner;

	UpgradeCountDownTimer(SafeUpgradePopup popup, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = popup;
	}

	public void onFinish() {
		owner.handler.sendEmptyMessage(100);
	}

	public void onTick(long millisUntilFinished) {
		owner.countdownSeconds--;
		// A count of 0 is replaced by 100, so the label never shows 0S.
		owner.countdownSeconds = owner.countdownSeconds == 0 ? 100
				: owner.countdownSeconds;
		owner.handler.sendEmptyMessage(99);
	}

}
