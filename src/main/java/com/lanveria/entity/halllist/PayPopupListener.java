/*
 * Shows the shop recommendation popup passed in after a payment and records that it appeared.
 */
package com.lanveria.entity.halllist;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.pushpay.PayListener;
import com.solratro.ShopRecommendPopUp;

class PayPopupListener implements PayListener {
	final HallListActivity activity;

	PayPopupListener(HallListActivity paramHallListActivity) {
		activity = paramHallListActivity;
	}

	@Override
	public void showRecom(ShopRecommendPopUp win) {
		// 17 is Gravity.CENTER with zero offsets, so the popup is centred and animated by
		// RoomSetPopAni.
		activity.openPopupWindow(229, win, 17, 0, 0, R.style.RoomSetPopAni);
		StatUploader.addTimedRecord(18085, false, "支付成功后商品推荐弹层出现次数=1");
	}
}
