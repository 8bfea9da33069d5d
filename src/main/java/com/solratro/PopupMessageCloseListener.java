/*
 * Click handler that closes the PopupMessage it was built with.
 */
package com.solratro;

import android.view.View;

class PopupMessageCloseListener implements View.OnClickListener {
	final PopupMessage popup;
	PopupMessageCloseListener(PopupMessage popupMessage) {
		this.popup = popupMessage;
	}

	@Override
	public void onClick(View v) {

		popup.close();

	}
}
