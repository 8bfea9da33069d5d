/*
 * Starts payment for one goods item through the popup, using its first type id, first pid and
 * first price. Afterwards it stores the item's sendTime as a string under a reward key picked by
 * type id. Types 2 and 3 each have their own key, and any other type stores nothing.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.entity.pushpay.PushGoods;

class PayItemClickListener implements View.OnClickListener {
	final PushPayPopup popup;
	private final PushGoods payItem;

	PayItemClickListener(PushPayPopup popup_, PushGoods item) {
		this.popup = popup_;
		payItem = item;
	}

	@Override
	public void onClick(View v) {
		// 保证点击按钮不会过快
		if (BusyChecker.isRapidClick()) {
			return;
		}

		int typeId = payItem.typeIds[0];
		int pid = payItem.pids[0];
		popup.pay(typeId, pid, payItem.prices[0], payItem.name);
		// 记录下来支付奖励信息
		if (typeId == 2) {
			String key = "latentpush_reward";
			String value = payItem.sendTime + "";
			BitmapCache.putString(key, value);
		} else if (typeId == 3) {
			String key = "marketpush_reward";
			String value = payItem.sendTime + "";
			BitmapCache.putString(key, value);
		}
	}
}
