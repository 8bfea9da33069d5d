/*
 * Watches the exchange popup's input and shows a balance hint when twice the popup's current count
 * exceeds the player's coin balance.
 */
package com.solratro;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

class CountTextWatcher implements TextWatcher {
	final ExchangePopup parentPopup;
	
	CountTextWatcher(ExchangePopup ep) {
		parentPopup = ep;
	}
	
	public void afterTextChanged(Editable s) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads parentPopup.count, not the edited text. For example, count 30 needs 60 coins; with
		// a balance of 50, the hint shows the warning text followed by 60.
		if (parentPopup.count*2 > MessageManager.getInstance().getLanveriaCoins()) {
			parentPopup.balanceHint.setVisibility(View.VISIBLE);
			parentPopup.balanceHint.setText(new StringBuilder(String.valueOf(LanveriaApp.getInstance()
					.getString(R.string.boyaabibugou))).append(parentPopup.count*2).toString());
		} else {
			parentPopup.balanceHint.setVisibility(View.GONE);
		}
	}
}
