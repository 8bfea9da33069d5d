/*
 * Plain holder for the views of one prop list row, with a link back to its adapter; it has no
 * behaviour of its own.
 */
package com.lanveria.entity.market.prop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PropViewHolder {
	final MarketPropAdapterFb adapter;
	PropViewHolder(MarketPropAdapterFb adapter) {
		this.adapter = adapter;
	}
	TextView titleText;
	TextView countText;
	RelativeLayout itemLayout;
	TextView priceText;
	Button buyButton;
	RelativeLayout bottomLayout;
	RelativeLayout topLayout;
	ImageView iconView;
	ImageView checkView;
}
