/*
 * Holds the five text views of one order row, so a recycled row can be rebound without repeated
 * findViewById lookups.
 */
package com.solratro;

import android.widget.TextView;

public final class OrderPopupViewHolder {
	TextView idText;

	TextView priceText;

	TextView timeText;

	TextView productText;

	TextView statusText;

	final OrderPopupAdapter adapter;
	
	public OrderPopupViewHolder(OrderPopupAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
