/*
 * Handles a tap on an amount row: it marks the row selected, stores the chosen value in the shared
 * MessageManager, and posts a message that refreshes the caller and closes the popup.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

class HandcardAmountItemListener implements AdapterView.OnItemClickListener {
	final HandcardAmountPopup popup;
	HandcardAmountItemListener(HandcardAmountPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setBackgroundResource(R.drawable.guess_handcard_amount_selected);
		// The row position maps directly to an index in popup.amounts, the list the adapter shows.
		MessageManager.getInstance().selectedHandcardAmount = popup.amounts.get(position).longValue();
		new HandcardAmountSelectMessage(this, 1322, null).post(100);
	}
}
