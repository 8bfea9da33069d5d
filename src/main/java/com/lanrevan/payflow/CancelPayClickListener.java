package com.lanrevan.payflow;

import android.content.DialogInterface;

import com.lanrevan.data.Billing;
import com.lanrevan.data.ErrorMessages;

/**
 * Ends the payment with result 603, which the caller receives as response code 400; the
 * cancelled billing leaves the queue, so the next confirmed one is not charged in its place.
 */
class CancelPayClickListener implements DialogInterface.OnClickListener {
	private final Billing billing;

	@Override // android.content.DialogInterface.OnClickListener
	public void onClick(DialogInterface dialogInterface, int i) {
		PaymentController.pendingBillings.remove(this.billing);
		PaymentController.postBillingResult(4, 603, 0,
				ErrorMessages.getText((byte) 25), this.billing);
	}

	CancelPayClickListener(Billing billing) {
		this.billing = billing;
	}
}
