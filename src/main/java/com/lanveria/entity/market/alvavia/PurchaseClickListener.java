/*
 * Handles a tap on a row's buy button. Rapid repeat taps are dropped. Otherwise it logs stats,
 * stores the row's price in the panel and opens a confirmation popup handled by
 * PurchaseConfirmListener.
 */
package com.lanveria.entity.market.alvavia;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.solratro.StandardSmallPopup;

class PurchaseClickListener implements View.OnClickListener {

	final ChipsAdapter adapter;
	private final int position;

	PurchaseClickListener(ChipsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		// Only a MarketActivityFb host gets these records; exitMode 2 adds one more before
		// exitMode is set to 1.
		if (adapter.panel.context instanceof MarketActivityFb) {
			StatUploader.addTimedRecord(18067, false,
                    "储值中心-paysbuy点击购买=1");
			if (((MarketActivityFb) adapter.panel.context).exitMode == 2) {
				StatUploader.addTimedRecord(23004,
						false, "其他支付下单成功=1");
			}
			((MarketActivityFb) adapter.panel.context).exitMode = 1;
		}

		// The key at this position is the price; with the five sorted keys, position 2 gives 2000.
		adapter.panel.price = adapter.chipData.keyAt(position);
		StatUploader.addTimedRecord(23007, false,
				"paysbuy商品点击=" + adapter.panel.price + "THB"
						+ (adapter.type == 0 ? "游戏币" : "博雅币"));
		String desc = ("ท่านเลือกเติมเงิน" + adapter.panel.price + "บาท " + "หากเลือกผิด ท่านต้องรับผิดชอบเอง"
				+ "ค่ะ");

		// popupCode (323) identifies this confirmation popup; the confirm step later reads the
		// price stored above.
		adapter.panel.context.openPopupWindow(adapter.panel.popupCode,
				new StandardSmallPopup(adapter.panel.context,
						3, desc,
						new PurchaseConfirmListener(this)));
	}
}
