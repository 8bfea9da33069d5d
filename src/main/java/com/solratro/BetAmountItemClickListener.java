/*
 * Selects the tapped amount, redraws the list only when the choice changed, then posts a delayed
 * close.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

class BetAmountItemClickListener implements AdapterView.OnItemClickListener {
	final BetAmountsPopup popup;

	BetAmountItemClickListener(BetAmountsPopup popup) {
		this.popup = popup;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes popup.amounts directly, matching the adapter's row order.
		int curAmounts = popup.amounts.get(position);
		if (popup.selectedAmount != curAmounts) {
			popup.selectedAmount = curAmounts;
			popup.adapter.notifyDataSetChanged();
		}
		new BetAmountCloseTask(this, 1316,null).post(100);	
	}	
}
