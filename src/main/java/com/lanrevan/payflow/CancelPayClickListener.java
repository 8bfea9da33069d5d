package com.lanrevan.payflow;

import android.content.DialogInterface;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;

/**
 * Ends the payment with result 603, which the caller receives as response code 400.
 */
class CancelPayClickListener implements DialogInterface.OnClickListener {
	private final Billing billing;

	@Override // android.content.DialogInterface.OnClickListener
	public void onClick(DialogInterface dialogInterface, int i) {
		PaymentController.postBillingResult(4, 603, 0,
				ErrorMessages.getText((byte) 25), this.billing);
	}

	CancelPayClickListener(Billing billing) {
		this.billing = billing;
	}
}
