/*
 * Handles clicks on the alert's close button by closing the PayAlertPopup passed to it.
 */
package com.solratro;

import android.view.View;

class PayAlertCloseListener implements View.OnClickListener {

	final PayAlertPopup popup;

	PayAlertCloseListener(PayAlertPopup payAlertPopup) {
		this.popup = payAlertPopup;
	}

	@Override
	public void onClick(View v) {
		popup.close();
	}
}
