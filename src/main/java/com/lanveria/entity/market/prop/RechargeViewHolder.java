/*
 * Holds the buy button, price, title, icon and badge views of one recharge row, along with its
 * adapter and an int state.
 */
package com.lanveria.entity.market.prop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RechargeViewHolder {
	final MarketRechargeAdapter adapter;
	Button buyButton;
	TextView price;
	TextView title;
	ImageView icon;
	ImageView badge;
	int state;

	RechargeViewHolder(final MarketRechargeAdapter adapter) {
		this.adapter = adapter;
	}
}
