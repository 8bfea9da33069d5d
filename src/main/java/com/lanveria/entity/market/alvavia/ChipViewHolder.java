/*
 * Caches one chip row's views so ChipsAdapter can rebind a reused row; state records the
 * orientation the row was inflated for.
 */
package com.lanveria.entity.market.alvavia;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ChipViewHolder {
	ImageView icon;
	TextView nameText;
	ImageView goodIcon;
	TextView descText;
	Button buyButton;
	int state;
	final ChipsAdapter adapter;

	ChipViewHolder(ChipsAdapter adapter) {
		this.adapter = adapter;
	}
}
