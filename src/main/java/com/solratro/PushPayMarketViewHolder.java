/*
 * Holds the four child views of one market row, found once when the row is inflated and reused
 * afterwards.
 */
package com.solratro;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 催费独种的item优化
 * 
 */
final class PushPayMarketViewHolder {
	final PushPayPopup popup;
	ImageView icon;
	ImageView cheapIcon;
	TextView tipView;
	Button buyButton;

	PushPayMarketViewHolder(PushPayPopup popup_) {
		this.popup = popup_;
	}
}
