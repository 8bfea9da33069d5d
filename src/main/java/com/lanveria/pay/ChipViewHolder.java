package com.lanveria.pay;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views cached on each list item; state records the view state the row was built under.
 */
final class ChipViewHolder {
	ImageView itemIcon;
	TextView nameView;
	ImageView goodIcon;
	TextView descView;
	Button purchaseButton;
	int state;
	final ChipsAdapter adapter;

	ChipViewHolder(ChipsAdapter adapter) {
		this.adapter = adapter;
	}
}
