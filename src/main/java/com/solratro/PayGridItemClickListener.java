/*
 * Handles a tap in the payment-method grid. It moves the blue highlight to the tapped view,
 * records that view and its index in the popup, and derives popup.price from the entry's price
 * string.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

/**
 * 支付方式的列表点击事件
 * 
 */
class PayGridItemClickListener implements AdapterView.OnItemClickListener {
	final PushPayPopup popup;

	PayGridItemClickListener(PushPayPopup popup_) {
		this.popup = popup_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setBackgroundColor(Color.BLUE);
		// The old row is reset only when one exists (-1 means none) and it is not the tapped one,
		// so a repeat tap keeps it blue.
		if (popup.selectedIndex != -1 && popup.selectedIndex != position) {
			this.popup.rootView.setBackgroundColor(Color.WHITE);
		}
		this.popup.rootView = view;
		this.popup.selectedIndex = position;
		String priceInfo = popup.payList.get(position).valueAt(0);
		// "30#abc" splits into two parts and sets price to 30. Any other shape, such as a string
		// with no "#", falls back to 2. A non-numeric first part makes parseInt throw.
		String prices[] = priceInfo.split("#");
		if (prices.length == 2) {
			this.popup.price = Integer.parseInt(prices[0]);
		} else {
			this.popup.price = 2;
		}
	}
}
