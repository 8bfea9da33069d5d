/*
 * Caches one row's avatar, icon and text views for CardTypeAdapter, so they are looked up once and
 * then reused.
 */
package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

final class CardTypeViewHolder {

	final CardTypeAdapter panel;
	
	ImageView avatarImage;
	ImageView vipIcon;
	ImageView levelIcon;
	ImageView badgeIcon;
	TextView moneyText;
	ImageView frameIcon;
	ImageView flagIcon;
	ImageView arrowIcon;
	ImageView statusIcon;
	TextView nameText;

	CardTypeViewHolder(final CardTypeAdapter panel) {
		this.panel = panel;
	}
}
