/*
 * Cancel button of the card-code dialog: sends result 603 through code 7 with a new billing for
 * the request, so deliverResult ends processing and the caller gets response code 400, then closes
 * the dialog.
 */
package com.lanrevan.payflow;

import android.app.AlertDialog;
import android.view.View;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;
import com.lanrevan.data.PayRequest;

class OtcCancelClickListener implements View.OnClickListener {
	private final PayRequest payRequest;
	private final AlertDialog dialog;

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		PaymentController.postBillingResult(7, 603, 0,
				ErrorMessages.getText((byte) 25), new Billing(this.payRequest));
		this.dialog.cancel();
	}

	OtcCancelClickListener(PayRequest payRequest, AlertDialog dialog) {
		this.payRequest = payRequest;
		this.dialog = dialog;
	}
}
