/*
 * Click listener that closes the _12CallPayDialog given at construction by calling dismiss on it.
 */
package com.lanveria.newpay.views;

import android.view.View;

class CallPayDismissListener implements View.OnClickListener {
	final _12CallPayDialog dialog;
	CallPayDismissListener(_12CallPayDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
