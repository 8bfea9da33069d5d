/*
 * Drives the bankruptcy popup's countdown: each tick shows the remaining whole seconds as mm:ss,
 * and finishing hides the countdown row and reveals the receive button.
 */
package com.solratro;

import android.os.CountDownTimer;

class BankruptCountdown extends CountDownTimer {
	final BankruptPopup popup;

	BankruptCountdown(BankruptPopup popup, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.popup = popup;
	}

	@Override
	public void onFinish() {
		// 8 is View.GONE and 0 is View.VISIBLE.
		popup.countdownLayout.setVisibility(8);
		popup.receiveButton.setVisibility(0);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		millisUntilFinished /= 1000L; // 转化成秒
		String s = popup.formatCountdown(millisUntilFinished);
		popup.countdownText.setText(s);
	}
}
