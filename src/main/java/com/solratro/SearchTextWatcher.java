package com.solratro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by name as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
	final ShareWindow owner;

	SearchTextWatcher(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.filterContacts(s.toString());
	}
}
