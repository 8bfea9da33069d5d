/*
 * Shared click handler for all exchange buttons. It reads the row position from the button tag,
 * checks points and then stock, and opens the matching popup under window id 1234.
 */
package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.solratro.IntegralPopupWindow;
import com.solratro.StandardSmallPopup;

class ExchangeItemClickListener implements View.OnClickListener {

	final ChangeIntegralAdapter adapter;

	ExchangeItemClickListener(ChangeIntegralAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		int index = (Integer) view.getTag();
		final ChangeIntegralItem item = adapter.getItemAt(index);
		// Points are checked before stock, so an item that costs too much and is also sold out
		// reports "not enough points".
		if (adapter.integral < item.cost) {
			LanveriaApp.getInstance().showPopupMessage(
					adapter.activity.getString(R.string.change_integral_not_enough));
		} else if (item.amount <= 0) {
			LanveriaApp.getInstance().showPopupMessage(
					adapter.activity.getString(R.string.change_integral_not_product));
		} else {
			// Stored before the popup opens so that ShareResultCallback can build the share text
			// after the exchange succeeds.
			adapter.selectedItem = item;
			// Type 0 opens a confirm popup with the cost and title formatted into it. Type 1 opens
			// a contact form. Any other type opens nothing.
			if (item.type == 0) {
				String content = String.format(adapter.lanveriaActivity
						.getString(R.string.change_integral_confirm),
						item.cost, item.title);
				adapter.lanveriaActivity.openPopupWindow(1234,
						new StandardSmallPopup(adapter.lanveriaActivity,
								3,
								content, new ConfirmClickCallback(this, item)));
			} else if (item.type == 1) {
				adapter.lanveriaActivity.openPopupWindow(1234,
						new IntegralPopupWindow(adapter.lanveriaActivity,
								new ChoiceClickCallback(this, item)));
			}

		}
	}
}
