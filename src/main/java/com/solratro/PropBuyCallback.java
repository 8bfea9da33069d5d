/*
 * Receives the result of the purchase started by PurchaseConfirmListener. Every branch of
 * onSucceed ends by closing the player popup. The error callbacks are empty, so a failure shows
 * nothing and leaves the popup open.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Route;
import com.lanveria.entity.market.prop.PropManager;
import com.lanveria.message.MessageManager;

/**
 * Handles the outcome of a ban-card purchase by reading propManager.flag: -1 opens the
 * market, 1 is success, and anything else is failure.
 */
class PropBuyCallback implements TaskCallback {

	final PlayerInfoPopupWindow popup;

	PropBuyCallback(PlayerInfoPopupWindow playerInfoPopupWindow) {
		popup = playerInfoPopupWindow;
	}

	@Override
	public void onSucceed() {
		// PurchaseConfirmListener normally creates the manager before buyCard, so this guard
		// covers the case where it is absent.
		if (popup.propManager == null) {
			popup.propManager = new PropManager(popup.roomActivity);
		}
		int resultCode = popup.propManager.flag;
		if (resultCode == -1) {// 跳转商城界面
			StatUploader.addTimedRecord(11401, false,
					"具体数据=点击弹窗购买按钮跳转商城次数");
			// The return flag is set before routing to the market. The room activity is then
			// finished, and the popup is still closed below.
			MessageManager.getInstance().setReturnToRoom(true);
			Route.toMarket(popup.roomActivity);
			popup.roomActivity.finish();
		} else if (resultCode == 1) {
			StatUploader.addTimedRecord(11401, false,
					"具体数据=点击弹窗购买按钮直接购买成功次数");
			// After a direct purchase, system init is reloaded, and VipRefreshCallback copies the
			// refreshed VIP level onto the local seat.
			popup.propManager.loadSystemInit(popup.roomActivity, new VipRefreshCallback(this));
			LanveriaApp.getInstance().showToast(
					popup.roomActivity.getString(R.string.market_buy_success_prop));
		} else {
			LanveriaApp.getInstance().showToast(popup.roomActivity.getString(R.string.market_buy_failed));
		}
		popup.close();
	}

	@Override
	public void onNetWorkError(String message) {

	}

	@Override
	public void onJsonError(String message) {

	}

	@Override
	public void onUserDefineError(int errorCode, String errorInfo) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onAbort(String errorCode) {

	}
}
