/*
 * Holds the icon view of one recycled grid cell for ToolAdapter.
 */
package com.solratro;

import android.widget.ImageView;

final class ToolViewHolder {
	final DealerPopup dealerPopup;

	ToolViewHolder(DealerPopup dealerPopup) {
		this.dealerPopup=dealerPopup;
	}

	ImageView icon;
}
