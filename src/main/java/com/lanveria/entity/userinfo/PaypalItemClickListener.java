/*
 * Handles a tap on a goods row view: unless BusyChecker reports a rapid click, it reads the row
 * position from the view's tag and asks dataManager to use that item, reporting to the adapter's
 * listener.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.NumberUtil;

class PaypalItemClickListener implements View.OnClickListener {
	
	final MarketMyGoodsAdapterPaypal adapter;
	
	PaypalItemClickListener(MarketMyGoodsAdapterPaypal adapter) {
		this.adapter = adapter;
	}
	
	public void onClick(final View v) {
		if (!BusyChecker.isRapidClick()) {
			final int posi = NumberUtil.getInt(v.getTag() + "");
			adapter.activity.dataManager.useItem(adapter.listener, posi);
		}
	}
}
