/*
 * Keeps the four child views of one exchange row so that a recycled view can be rebound without
 * searching for them again.
 */
package com.lanveria.entity.match;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	final ChangeIntegralAdapter adapter;

	ItemViewHolder(ChangeIntegralAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView titleView;
	TextView descView;
	Button changeButton;
}
