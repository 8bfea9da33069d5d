/*
 * Keeps the icon view of one payment-method row so it is looked up only once.
 */
package com.solratro;

import android.widget.ImageView;

/**
 * 选择支付方式的item优化
 * 
 */
final class ChoosePaysViewHolder {
	final PushPayPopup popup;
	ImageView icon;

	ChoosePaysViewHolder(PushPayPopup popup_) {
		this.popup = popup_;
	}
}
