/*
 * On success, builds a ShopRecommendPopUp from the goods, message and description that
 * PaidRecomGoodsTask has just parsed into PushPayData, then passes it to the PayListener; the
 * error callbacks do nothing.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.TaskCallback;
import com.solratro.ShopRecommendPopUp;

class PaidRecomCallback implements TaskCallback {
	final PushPayManager manager;
	private final PayListener callback;

	PaidRecomCallback(PushPayManager manager, PayListener callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onAbort(String msg) {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onJsonError(String response) {
	}

	@Override
	public void onNetWorkError(String msg) {
	}

	@Override
	public void onSucceed() {
		 // Reads straight from PushPayData rather than the manager's goodsList copy, which this
		 // path never sets.
		 ShopRecommendPopUp recomPopUp = new ShopRecommendPopUp(this.manager.context,this.manager.data
	                .getGoodsList(),this.manager.data.getMessage(),this.manager.data.getDescriptionText());
		callback.showRecom(recomPopUp);
	}

	@Override
	public void onUserDefineError(int code, String msg) {
	}
}
