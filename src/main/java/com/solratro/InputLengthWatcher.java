/*
 * Keeps the send button and hint of a PopupState in step with the length of the text being typed,
 * using the owner's maxLength as the upper limit. Only onTextChanged acts.
 */
package com.solratro;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class InputLengthWatcher implements TextWatcher {
	
	final PopupState owner;

	InputLengthWatcher(PopupState popupState) {
		owner = popupState;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Three ranges, checked against the new length. With maxLength 30, an empty field and a
		// field of 31 or more characters disable the button and show red text, while 1 to 30
		// characters enable it and show white text.
		if (s.length() == 0) {
			owner.sendButton.setClickable(false);
			owner.sendButton.setEnabled(false);
			owner.hint.setText(LanveriaApp.getInstance().getString(R.string.sendmsgpopo_null));
			owner.hint.setTextColor(Color.RED);
		} else if (s.length() > 0 && s.length() <= owner.maxLength) {
			owner.sendButton.setClickable(true);
			owner.sendButton.setEnabled(true);
			owner.hint.setText(LanveriaApp.getInstance().getString(R.string.sendmsgpopo_z));
			owner.hint.setTextColor(Color.WHITE);
		} else if (s.length() > owner.maxLength) {
			owner.sendButton.setClickable(false);
			owner.sendButton.setEnabled(false);
			owner.hint.setText(LanveriaApp.getInstance().getString(R.string.sendmsgpopo_over));
			owner.hint.setTextColor(Color.RED);
		}
	}
	
}
