/*
 * Handles the buttons of the exit confirmation that ShopRecommendPopUp opens. Type 0 opens a
 * second popup that asks the user to confirm payment, with RecommendPayConfirmListener as its
 * callback. Type 1 logs a stat record and closes the recommendation popup. Other types are
 * ignored.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;

class PayRecommendDialogListener implements ClickCallback {

	final ShopRecommendPopUp popup;

	PayRecommendDialogListener(ShopRecommendPopUp shopRecommendPopUp) {
		this.popup = shopRecommendPopUp;
	}

	@Override
	public void onClick(int i, int type) {
		switch (type) {
		case 0:
			popup.activity.openPopupWindow(
					999,
					new StandardBigPopup(popup.activity, 3, "", "",
							popup.activity.getString(R.string.makesure_to_pay),
							new RecommendPayConfirmListener(this)));
			break;

		case 1:
			StatUploader.addTimedRecord(18085, false,
					"支付成功后商品推荐点击关闭按钮次数=1");
			popup.close();
			break;

		default:
			break;
		}
	}

}
