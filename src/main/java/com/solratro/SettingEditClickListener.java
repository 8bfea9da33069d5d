/*
 * Toggles the soft keyboard through InputMethodManager each time the password field of the owning
 * DataListPopup is clicked, with the same arguments as PasswordEditClickListener.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SettingEditClickListener implements View.OnClickListener {

	final DataListPopup owner;

	SettingEditClickListener(DataListPopup privateRoomSetting) {
		super();
		owner = privateRoomSetting;
	}

	public void onClick(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) owner.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(1, 3);
	}
}
