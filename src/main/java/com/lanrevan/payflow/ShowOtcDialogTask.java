/*
 * Posted through runOnUiThread so showOtcDialog builds the card-code dialog on the UI thread;
 * errorCode picks its logo and the later billing type.
 */
package com.lanrevan.payflow;

import com.lanrevan.data.PayRequest;

class ShowOtcDialogTask implements Runnable {
	private final int errorCode;
	private final PayRequest payRequest;

	@Override // java.lang.Runnable
	public void run() {
		PaymentController.showOtcDialog(this.payRequest, this.errorCode);
	}

	ShowOtcDialogTask(PayRequest payRequest, int errorCode) {
		this.payRequest = payRequest;
		this.errorCode = errorCode;
	}
}
