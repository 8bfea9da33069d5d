/*
 * Closes the owning PayMethodPopup when its close view is clicked and leaves the stored selection
 * untouched.
 */
package com.solratro;

import android.view.View;

class PaymentMethodsCloseListener implements View.OnClickListener {

	final PayMethodPopup popup;

	PaymentMethodsCloseListener(PayMethodPopup paymentMethodsPopup) {
		this.popup = paymentMethodsPopup;
	}

	@Override
	public void onClick(View v) {
		popup.close();

	}
}
