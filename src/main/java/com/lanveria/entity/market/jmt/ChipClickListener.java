/*
 * Turns a tap on a row's purchase button into a purchase: taps that BusyChecker reports as rapid
 * are ignored, a stat record is added when the button has a tag, and the row's price key goes to
 * startPurchase.
 */
package com.lanveria.entity.market.jmt;

import android.text.TextUtils;
import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;

class ChipClickListener implements View.OnClickListener {
	private final int position;
	final ChipListAdapter adapter;
	
	ChipClickListener(ChipListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View v) {
		if (!BusyChecker.isRapidClick()) {
			// The tag is the row's name text, which getView sets on the button.
			String productType = (String) v.getTag();
			if (!TextUtils.isEmpty(productType)) {
				StatUploader.addTimedRecord(18067, false,
						"点击JMT" + productType + "购买按钮次数=1");
			}
			if (adapter.type == 0) {
				adapter.page.startPurchase(adapter.page.goldChips.keyAt(position), adapter.type, position);
			} else {
				adapter.page.startPurchase(adapter.page.boyaBiChips.keyAt(position), adapter.type, position);
			}
		}
	}
}
