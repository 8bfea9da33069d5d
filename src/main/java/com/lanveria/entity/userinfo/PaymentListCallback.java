/*
 * Handles the result of the request that fills the goods list in UserInfoActivity. On success it
 * hides the empty views, reads dataManager's item list, then either shows the goods list with a
 * new MarketMyGoodsAdapterPaypal, whose item results go to a ShopPromptCallback, or shows the
 * empty panel with a button leading to the shop. Every failure except abort shows the same
 * get_data_failed banner; abort does nothing.
 */
package com.lanveria.entity.userinfo;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;

import java.util.List;

public class PaymentListCallback implements TaskCallback {
	
	final UserInfoActivity activity;
	
	public PaymentListCallback(UserInfoActivity a) {
		activity = a;
	}
	
	public void onUserDefineError(int errorCode, String msg) {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}
	
	public void onSucceed() {
		activity.hideEmptyViews();
		// 请求成功
		List goods_details = activity.dataManager.getItemList();
		// A null list and an empty list both take the else branch; for example, size 0 shows
		// emptyPanel and wires goMarketButton to a GoToShopClickListener with touch feedback.
		if (goods_details != null && goods_details.size() > 0) {
			AppLog.logInfoMessage(this, "GetUserPaymentCallBack goods_details----------->" + goods_details);
			activity.myGoodsLine.setVisibility(View.VISIBLE);
			activity.emptyPanel.setVisibility(View.INVISIBLE);
			
			activity.myGoodsList.setAdapter(new MarketMyGoodsAdapterPaypal(activity, new ShopPromptCallback(activity)));
			activity.myGoodsList.setItemsCanFocus(false);
			activity.myGoodsList.setOnItemClickListener(new GoodsItemClickListener(this));
		} else {
			// 其他情况
			activity.myGoodsLine.setVisibility(View.INVISIBLE);
			activity.emptyPanel.setVisibility(View.VISIBLE);
			activity.goMarketButton.setOnTouchListener(TouchFeedback.getInstance());
			activity.goMarketButton.setOnClickListener(new GoToShopClickListener(this));
		}
	}
	
	public void onNetWorkError(String errorMsg) {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}
	
	public void onJsonError(String errorMsg) {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}
	
	public void onFailed() {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.get_data_failed));
	}

	public void onAbort(String msg) {
	}
}
