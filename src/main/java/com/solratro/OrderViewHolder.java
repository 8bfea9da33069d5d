/*
 * Caches the two text views of one order row, so OrderListAdapter can rebind a recycled row
 * without calling findViewById.
 */
package com.solratro;

import android.widget.TextView;

public final class OrderViewHolder {
	// 订单ID TextView
	TextView orderIdView;
	// 交易号View
	TextView tradeNoView;
	final OrderListAdapter around;

	public OrderViewHolder(OrderListAdapter orderListAdapter) {
		around = orderListAdapter;
	}
}
