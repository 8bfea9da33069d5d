/*
 * Starts a purchase for one market row. After the rapid-click check it passes the goods' first
 * type id, first pid, the row's price string and the goods name to the popup's pay method. It then
 * stores the popup's keepPayTitle and promoHtml under the cache keys "12calltitle" and
 * "12callmsg".
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.entity.pushpay.PushGoods;

class MarketBuyClickListener implements View.OnClickListener {
	final PushPayMarketAdapter adapter;
	private final PushGoods payItem;
	private final String currencyType;

	MarketBuyClickListener(PushPayMarketAdapter adapter_, PushGoods item,
			String currency) {
		this.adapter = adapter_;
		payItem = item;
		currencyType = currency;
	}

	@Override
	public void onClick(View v) {
		// 保证点击按钮不会过快
		if (BusyChecker.isRapidClick()) {
			return;
		}

		int typeId = payItem.typeIds[0];
		int pid = payItem.pids[0];
		adapter.popup.pay(typeId, pid, currencyType, payItem.name);
		BitmapCache.putString("12calltitle",
				adapter.popup.keepPayTitle);
		BitmapCache.putString("12callmsg",
				adapter.popup.promoHtml);
	}
}
