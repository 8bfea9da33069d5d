/*
 * Waits out a countdown and then swaps the hall activity's bankrupt wait icon; ticks are ignored,
 * and a cancelled CountDownTimer never reaches onFinish, so the icon then stays unchanged.
 */
package com.lanveria.entity.hall;

import android.os.CountDownTimer;

import com.lanveria.androidmarkettaiyuroyal.R;

// 倒计时结束后切换破产提示的背景
class BankruptTimer extends CountDownTimer {
	final HallActivity activity;

	BankruptTimer(HallActivity owner,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = owner;
	}

	@Override
	public void onFinish() {
		activity.bankruptWaitIcon.setBackgroundResource(R.drawable.bankrupt_finish);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
