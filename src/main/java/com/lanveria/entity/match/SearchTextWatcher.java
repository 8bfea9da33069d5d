package com.lanveria.entity.match;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the match list: every change filters the matches by the typed id.
 */
class SearchTextWatcher implements TextWatcher {
	final MatchListView listView;

	SearchTextWatcher(MatchListView listView) {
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
		listView.matchActivity.setSearchKeyword(s.toString().trim());
	}
}
