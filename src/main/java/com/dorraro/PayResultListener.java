/*
 * Pay listener that receives the recommendation popup to show after a payment, stores it on the
 * activity as recommendPopup and uploads a statistic event.
 */
package com.dorraro;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.pushpay.PayListener;
import com.solratro.ShopRecommendPopUp;

class PayResultListener implements PayListener {

	final RoomActivity activity;

	PayResultListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showRecom(ShopRecommendPopUp popup) {
		activity.recommendPopup = popup;
		StatUploader.uploadEvent(18085, false,
				"支付成功后商品推荐弹层出现次数=1");
	}
}
