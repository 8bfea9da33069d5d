/*
 * Passes the popup's dismissal on to the optional callback; with no callback, dismissing does
 * nothing extra.
 */
package com.solratro;

import android.widget.PopupWindow;

class HandcardAmountDismissListener implements PopupWindow.OnDismissListener {
	final HandcardAmountPopup popup;
	HandcardAmountDismissListener(HandcardAmountPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		if(popup.dismissCallback != null) {
			popup.dismissCallback.onDismiss();
		}
	}
}
