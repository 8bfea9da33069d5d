/*
 * Caches one inflated row's name TextView so recycled rows skip findViewById.
 */
package com.solratro;

import android.widget.TextView;

final class FieldListHolder {
	TextView itemText;
	final FieldListAdapter adapter;

	FieldListHolder(FieldListAdapter adapter) {
		this.adapter = adapter;
	}
}
