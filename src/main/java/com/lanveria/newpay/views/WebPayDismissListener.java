/*
 * Click listener that dismisses the WebPayDialog passed in at construction whenever its view is
 * tapped.
 */
package com.lanveria.newpay.views;

import android.view.View;

class WebPayDismissListener implements View.OnClickListener {
	final WebPayDialog dialog;
	WebPayDismissListener(WebPayDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
