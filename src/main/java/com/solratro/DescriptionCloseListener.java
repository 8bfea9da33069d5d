/*
 * Click handler that closes the owning RoomDescriptionPopup at once.
 */
package com.solratro;

import android.view.View;

class DescriptionCloseListener implements View.OnClickListener {

	final RoomDescriptionPopup owner;

	DescriptionCloseListener(RoomDescriptionPopup descriptionPopup) {
		super();
		owner = descriptionPopup;
	}

	public void onClick(View view) {
		owner.close();
	}
}
