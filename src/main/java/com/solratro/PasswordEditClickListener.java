/*
 * Toggles the soft keyboard through InputMethodManager each time the password field of
 * ExchangePopupWindow is clicked.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordEditClickListener implements View.OnClickListener {

	final ExchangePopupWindow owner;

	PasswordEditClickListener(ExchangePopupWindow exchangeWindow) {
		super();
		owner = exchangeWindow;
	}

	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(1, 3);
	}
}
