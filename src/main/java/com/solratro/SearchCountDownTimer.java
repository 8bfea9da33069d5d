/*
 * Counts down the interval returned by a successful key search, showing the remaining whole
 * seconds in the tip. When the countdown ends, it requests the user list.
 */
package com.solratro;

import android.os.CountDownTimer;

import com.lanveria.androidmarkettaiyuroyal.R;

class SearchCountDownTimer extends CountDownTimer {

	final TogetherKeySearchTask task;

	SearchCountDownTimer(final TogetherKeySearchTask t,
			final long millisInFuture, final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.task = t;
	}

	@Override
	public void onFinish() {
		this.task.popupWindow.requestUserList();
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		// Integer division truncates, so 4300 ms remaining shows as (4s).
		this.task.popupWindow.tipsText
				.setText(this.task.popupWindow.activity
						.getString(R.string.face_to_face_play_search_success)
						+ "("
						+ (millisUntilFinished / 1000) + "s)");
	}
}
