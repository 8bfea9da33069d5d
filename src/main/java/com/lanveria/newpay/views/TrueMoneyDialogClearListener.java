/*
 * Empties the dialog's card number input when clicked, and the dialog itself stays open.
 */
package com.lanveria.newpay.views;

import android.view.View;

class TrueMoneyDialogClearListener implements View.OnClickListener {
	final TrueMoneyDialog dialog;

	TrueMoneyDialogClearListener(TrueMoneyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cardNumberInput.setText("");

	}

}
