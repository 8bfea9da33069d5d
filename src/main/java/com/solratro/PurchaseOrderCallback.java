/*
 * Handles the order request made before an Easy2Pay purchase. On success it tells the user to
 * wait, logs the order id and price, and starts the purchase; the failure callbacks do nothing.
 */
package com.solratro;

import android.view.WindowManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

class PurchaseOrderCallback implements TaskCallback {

	final Easy2PaySmsPopupWindow outer;

	PurchaseOrderCallback(final Easy2PaySmsPopupWindow easy2PaySmsPopupWindow) {
		outer = easy2PaySmsPopupWindow;
	}
	public void onSucceed() {
		LanveriaApp.getInstance().showPopupMessage(outer.roomActivity.getString(R.string.waittominutes),
				3000);
		AppLog.logDebugMessage(this, "showAlertWindow orderid:"
				+ MessageManager.getInstance().getOrderId());
		AppLog.logDebugMessage(this, "showAlertWindow price:"
				+ outer.price);
		
		try {
		 // The server order id is passed as both of the first two arguments, with the price last
		 // chosen on the popup. A BadTokenException from the call is caught and dropped.
		 outer.roomActivity.e2p.purchase(MessageManager.getInstance().getOrderId(),
				MessageManager.getInstance().getOrderId(),outer.price);
		} catch (WindowManager.BadTokenException e) {
		}
	}

	public void onJsonError(String hintMessage) {

	}

	public void onNetWorkError(String hintMessage) {

	}

	public void onUserDefineError(int errorcode, String errorMessage) {

	}
	public void onFailed() {
	}

	public void onAbort(String hintMessage) {
	}
}
