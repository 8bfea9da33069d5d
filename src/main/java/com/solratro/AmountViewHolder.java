/*
 * Holds the amount label of one recycled AmountAdapter row.
 */
package com.solratro;

import android.widget.TextView;

final class AmountViewHolder {
	final AmountAdapter adapter;

	TextView amountText;
	
	
	AmountViewHolder(AmountAdapter paramAmountAdapter) {	adapter = paramAmountAdapter;	}
}
