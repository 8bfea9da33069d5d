/*
 * Accept button of the pay confirmation dialog: it posts code 5 with its billing, and the
 * dispatcher then moves on to the next queued billing while processing.
 */
package com.lanrevan.payflow;

import android.content.DialogInterface;

import com.lanrevan.data.Billing;

class ConfirmPayClickListener implements DialogInterface.OnClickListener {
	private final Billing billing;

	@Override // android.content.DialogInterface.OnClickListener
	public void onClick(DialogInterface dialogInterface, int i) {
		PaymentController.postMessageWithObject(5, 0, 0,
				this.billing);
	}

	ConfirmPayClickListener(Billing billing) {
		this.billing = billing;
	}
}
