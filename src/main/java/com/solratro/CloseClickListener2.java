package com.solratro;

import android.view.View;

/**
 * Closes the PopupMessage on any click of the view it is set on.
 */
class CloseClickListener2 implements View.OnClickListener {
	final PopupMessage popup;
	CloseClickListener2(PopupMessage popupMessage) {
		this.popup = popupMessage;
	}

	@Override
	public void onClick(View v) {

		popup.close();

	}
}
