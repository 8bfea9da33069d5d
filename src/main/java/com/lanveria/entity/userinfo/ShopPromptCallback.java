/*
 * Handles the result of using an item from the goods list. On success it reads
 * dataManager.resultDesc and opens popup 411 showing that text at a scaled size of 20, with a
 * PopupClickListener for its buttons; failures show the market_use_faled banner and abort is
 * ignored.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.solratro.PopupMessage;

public class ShopPromptCallback implements TaskCallback {
	
	final UserInfoActivity activity;
	
	public ShopPromptCallback(UserInfoActivity a) {
		activity = a;
	}
	
	public void onUserDefineError(int errorCode, String msg) {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
	
	public void onSucceed() {
		// 提示用户
		String ris = activity.dataManager.resultDesc;
		// When the activity is no longer alive, the result text is dropped and no popup appears.
		if (activity.isActivityAlive()) {
			activity.openPopupWindow(411, new PopupMessage(activity, ris, NumberUtil.scaleSize(20),
					new PopupClickListener(this)));
		}
	}
	
	public void onNetWorkError(String errorMsg) {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
	
	public void onJsonError(String errorMsg) {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}
	
	public void onFailed() {
		LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.market_use_faled));
	}

	public void onAbort(String msg) {
	}
}
