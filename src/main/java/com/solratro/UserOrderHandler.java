/*
 * Runs OrderVerifyThread's messages on this handler's looper. what 1 closes the order popup, what
 * 2 shows msg.obj as text, and any other code goes to Handler's default handling.
 */
package com.solratro;

import android.os.Handler;
import android.os.Message;

import com.lanveria.common.LanveriaApp;

class UserOrderHandler extends Handler {

	final UserOrderPopupWindow popup;

	UserOrderHandler(UserOrderPopupWindow userOrderPopupWindow) {
		popup = userOrderPopupWindow;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			popup.close();
		} else if (msg.what == 2) {
			LanveriaApp.getInstance().showText((String) msg.obj);
		} else {
			super.handleMessage(msg);
		}
	}
}
