/*
 * Groups the avatar, icon, status, name, date and price views of one buy-details row, together
 * with the MarketBuyDetailsAdapterFb given at construction.
 */
package com.lanveria.entity.userinfo;

import android.widget.ImageView;
import android.widget.TextView;

final class BuyDetailsViewHolder {
	
	final MarketBuyDetailsAdapterFb adapter;

	ImageView avatarView;
    ImageView iconView;
    TextView statusView;
    TextView nameView;
    TextView dateView;
    TextView priceView;
	
	BuyDetailsViewHolder(MarketBuyDetailsAdapterFb adapter) {
		this.adapter = adapter;
	}
}
