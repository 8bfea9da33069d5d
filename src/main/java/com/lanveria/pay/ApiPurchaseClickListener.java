package com.lanveria.pay;

import android.util.SparseArray;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.PhoneUtils;

/**
 * Buy button of one E2P SMS tier: the page takes the tier's name, price and purchase code, then
 * the SIM state decides between the operator popup and a direct order.
 */
class ApiPurchaseClickListener implements View.OnClickListener {
	private final ChipsAdapter adapter;
	private final int position;

	ApiPurchaseClickListener(ChipsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}
		GameCoinPayment page = adapter.ownerPage;
		SparseArray<String> options = adapter.type == 0 ? page.coinOptions : page.boyabiOptions;
		String[] chipsInfo = options.valueAt(position).split("#");
		int simMode = adapter.type == 0 ? 1 : 2;
		page.productName = chipsInfo[0];
		page.price = chipsInfo[1];
		page.userId = page.getPurchaseCode(position, simMode);
		String ss = PhoneUtils.getSimStatusText().toUpperCase();
		if (ss.contains("NO SIM CARD")) {
			LanveriaApp.getInstance().showPopupMessage(page.context.getString(R.string.hava_no_sim), 3000);
		} else if (ss.contains("BE LOCKED")) {
			page.showChipPopup(1);
		} else if (ss.contains("UNKNOW REASON")) {
			page.showChipPopup(2);
		} else {
			page.startOrderRequest(adapter.type, simMode);
		}
	}
}
