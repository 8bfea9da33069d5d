/*
 * Caches a row's amount text view so recycled rows skip lookups.
 */
package com.solratro;

import android.widget.TextView;

final class BetAmountViewHolder {
	TextView amountText;
	final BetAmountsAdapter adapter;
	
	BetAmountViewHolder(BetAmountsAdapter context) {
		adapter = context;
	}
}
