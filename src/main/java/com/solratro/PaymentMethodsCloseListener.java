package com.solratro;

import android.view.View;

/**
 * Close button listener. It closes the popup without paying.
 */
class PaymentMethodsCloseListener implements View.OnClickListener {

	final PaymentMethodsPopup popup;

	PaymentMethodsCloseListener(PaymentMethodsPopup paymentMethodsPopup) {
		this.popup = paymentMethodsPopup;
	}

	@Override
	public void onClick(View v) {
		popup.close();

	}
}
