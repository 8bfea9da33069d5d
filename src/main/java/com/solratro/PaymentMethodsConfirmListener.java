/*
 * Starts payment with whichever pay type PaymentMethodItemClickListener last stored in the popup's
 * selectedPayType.
 */
package com.solratro;

import android.view.View;

class PaymentMethodsConfirmListener implements View.OnClickListener {

	final PayMethodPopup popup;

	PaymentMethodsConfirmListener(PayMethodPopup paymentMethodsPopup) {
		popup = paymentMethodsPopup;
	}

	@Override
	public void onClick(View v) {
		popup.payWithType(popup.selectedPayType);

	}

}
