/*
 * Click handler for the description popup's OK button, which closes the owning
 * RoomDescriptionPopup.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class DescriptionOkListener implements View.OnClickListener {

	final RoomDescriptionPopup owner;

	DescriptionOkListener(RoomDescriptionPopup descriptionPopup) {
		super();
		owner = descriptionPopup;
	}

	public void onClick(View view) {
		// When isRapidClick() returns true the click is dropped, so repeated taps do nothing.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		owner.close();
	}
}
