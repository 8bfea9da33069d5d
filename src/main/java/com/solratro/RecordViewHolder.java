package com.solratro;

import android.widget.ImageView;
import android.widget.TextView;

// Views of one row in the guess history list.
final class RecordViewHolder {
	final GuessHandCardPopup popup;
	
	/**
	 * Filled once when the row is inflated, then reused through the view tag.
	 */
	ImageView card1View;
	ImageView card2View;
	TextView cardTypeText;
	TextView recordDesText;
	TextView winMoneyText;
	
	
	RecordViewHolder(GuessHandCardPopup activity) {	popup = activity;	}

}
