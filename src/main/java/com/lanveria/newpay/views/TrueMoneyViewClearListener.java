/*
 * Clears the page's card number field on click, and the chosen grid item is kept.
 */
package com.lanveria.newpay.views;

import android.view.View;

class TrueMoneyViewClearListener implements View.OnClickListener {
	final TrueMoneyView view;

	TrueMoneyViewClearListener(TrueMoneyView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.cardNumberInput.setText("");
	}
}
