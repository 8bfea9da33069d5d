/*
 * Turns the reply to a push-content request into a popup. Every failure path shows the same
 * data-failed message for three seconds. On success it records a stat, closes any open push-pay
 * popup and builds a PushPayPopup from the manager's freshly parsed goods. The title, content,
 * closeMsg and paymentIds fields are filled by PushPayData.parsePushData on the worker thread
 * before onSucceed runs on the UI thread.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.TaskCallback;
import com.solratro.PushPayPopup;

class MsgPushDataCallback implements TaskCallback {
	final PushPayManager manager;
	public String title;
	public String content;
	public String closeMsg;
	public int[] paymentIds;

	MsgPushDataCallback(PushPayManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAbort(String msg) {
		LanveriaApp.getInstance().showPopupMessage(manager.context.getString(R.string.get_data_failed), 3 * 1000);
	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showPopupMessage(manager.context.getString(R.string.get_data_failed), 3 * 1000);
	}

	@Override
	public void onJsonError(String response) {
		LanveriaApp.getInstance().showPopupMessage(manager.context.getString(R.string.get_data_failed), 3 * 1000);
	}

	@Override
	public void onNetWorkError(String msg) {
		LanveriaApp.getInstance().showPopupMessage(manager.context.getString(R.string.get_data_failed), 3 * 1000);
	}

	@Override
	public void onSucceed() {
		manager.reportShownCount();
		manager.context.removePopupId(PushPayManager.POPUP_PUSH_PAY);
		// parseGoods replaces the list only when the goods array is non-empty. After an empty
		// array this still holds the list from an earlier load, or the empty list from
		// construction.
		manager.goodsList = manager.data.getGoodsList();

		if (manager.goodsList == null || manager.goodsList.size() == 0) {
			if (LanveriaApp.getInstance().isTestMode()) {
				LanveriaApp.getInstance().showBanner(manager.context.getString(R.string.help_history_emp_hint));
			}
		} else {
			PushPayPopup popup = new PushPayPopup(manager.context, null,manager.pushType, manager.goodsList, title, content, closeMsg, paymentIds);
			// When showPushPay has set a listener, the listener shows the popup; otherwise it
			// opens in the activity under POPUP_PUSH_PAY.
			if (manager.listener != null) {
				manager.listener.showPopup(popup);
			} else {
				manager.context.openPopupWindow(PushPayManager.POPUP_PUSH_PAY, popup);
			}
		}
	}

	@Override
	public void onUserDefineError(int code, String msg) {
	}
}
