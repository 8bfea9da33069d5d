/*
 * Reacts to the outcome of the order request for one row. Every failure path shows the same toast.
 * When page.orderId is not empty, onSucceed rebuilds the row's name and price from position and
 * type, shows a progress dialog, posts a PayTimeoutTask and starts payment with page.handler.
 */
package com.lanveria.entity.market.jmt;

import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class PayResultCallback implements RequestCallback {
	final ChipPurchasePage page; 
	int type;
	int position;

	public PayResultCallback(ChipPurchasePage page, int position, int type) {
		this.page = page;
		this.position = position;
		this.type = type;
	}

	@Override
	public void onAbort(String errorMsg) {
		LanveriaApp.getApp().showToast(
				"เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onFailed() {
		LanveriaApp.getApp().showToast(
				"เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onJsonError(String errorMsg) {
		LanveriaApp.getApp().showToast(
				"เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onNetWorkError(String errorMsg) {
		LanveriaApp.getApp().showToast(
				"เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}

	@Override
	public void onSucceed() {
		// Empty means no order id was ever parsed; a non-empty value is whatever
		// parseOrderResponse stored last.
		if (!"".equals(page.orderId)) {
			int amount = 0;
			int itemIdentify = 0;
			String itemName = "";
			if (type == 0) {
				itemName = new StringBuilder(String.valueOf(page.goldChips.valueAt(position)))
						.append(page.mActivity.getString(R.string.youxibi))
						.toString();
				amount = page.goldChips.keyAt(position);
				// Maps the price to an item identifier, 1 to 4 for type 0 and 5 to 8 for the other
				// list. With the current keys, 49 gives 2 for gold chips and 6 otherwise.
				switch (amount) {
				case 9:
					itemIdentify = 1;
					break;
				case 49:
					itemIdentify = 2;
					break;
				case 99:
					itemIdentify = 3;
					break;
				case 149:
					itemIdentify = 4;
					break;
				}
			} else {
				itemName = new StringBuilder(String.valueOf(page.boyaBiChips
						.valueAt(position))).append(
						page.mActivity.getString(R.string.boyabi)).toString();
				amount = page.boyaBiChips.keyAt(position);
				switch (amount) {
				case 9:
					itemIdentify = 5;
					break;
				case 49:
					itemIdentify = 6;
					break;
				case 99:
					itemIdentify = 7;
					break;
				case 149:
					itemIdentify = 8;
					break;
				}
			}

			LanveriaApp.getApp().showProgressDialog(this.page.mActivity, "กำลำเติมเงินอยู่ กรุณารอสักครู่ค่ะ");
			// When this message is delivered it only dismisses the progress dialog, so the dialog
			// closes even if no payment message reaches the handler.
			PayTimeoutTask timeout = new PayTimeoutTask(this,
					123, null);
			timeout.post(180000);
			// The price is passed multiplied by 100, so 149 becomes 14900.
			com.lanrevan.pay.a.a(page.mActivity, page.handler, page.orderId, amount * 100,
					itemIdentify, itemName, true);
		} else {
			LanveriaApp.getApp().showToast(
					"เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
		}
	}

	@Override
	public void onUserDefineError(int error, String msg) {
		LanveriaApp.getApp().showToast(
				"เติมเงินล้มเหลว กรุณาลองอีกครั้งในภายหลังค่ะ");
	}
}
