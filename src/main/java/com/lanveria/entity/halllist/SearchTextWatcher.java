package com.lanveria.entity.halllist;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the room list: every change filters the rooms by the typed room id.
 */
class SearchTextWatcher implements TextWatcher {
	final HallListView listView;

	SearchTextWatcher(HallListView listView) {
		this.listView = listView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		listView.listActivity.setFilterKeyword(s.toString().trim());
	}
}
