/*
 * Holds the views of one chip row and is stored as the row's tag, so a recycled row is rebound
 * without new lookups.
 */
package com.lanveria.entity.market.jmt;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ChipViewHolder {
	final ChipPurchasePage page;
	ImageView icon;
	TextView nameText;
	TextView descText;
	Button purchaseButton;
	
	ChipViewHolder(ChipPurchasePage page) {
		this.page = page;
	}
}
