/*
 * Message whose onMsg dismisses the app's progress dialog; onMsg does not use the owner callback
 * or the message type 123 it is built with.
 */
package com.lanveria.entity.market.jmt;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;

class PayTimeoutTask extends AppMessage {
	final PayResultCallback owner;

	PayTimeoutTask(PayResultCallback owner, int msgType, Object data) {
		super(msgType, data);
		this.owner = owner;
	}

	@Override
	public void onMsg(int type, Object data) {
		LanveriaApp.getApp().dismissProgressDialog();
	}

}
