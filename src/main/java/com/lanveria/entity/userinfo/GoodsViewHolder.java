/*
 * Groups the icon, title, count and buy button views of one goods row, together with the
 * MarketMyGoodsAdapterPaypal given at construction.
 */
package com.lanveria.entity.userinfo;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
	
	final MarketMyGoodsAdapterPaypal adapter;

	ImageView iconView;
    TextView titleView;
    TextView countView;
    Button buyButton;
	
	GoodsViewHolder(MarketMyGoodsAdapterPaypal adapter) {
		this.adapter = adapter;
	}
}
