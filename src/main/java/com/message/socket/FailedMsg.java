/*
 * Message that, when handled, closes the app's progress dialog; SocketClient.onFailed posts it
 * with code 122 after a connection failure.
 */
package com.message.socket;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class FailedMsg extends AppMessage {


	  FailedMsg(SocketClient owner, int what,
			Object obj) {
		super(what, obj);
	    this.owner = owner;
	  }
	final SocketClient owner;
	@Override
	public void onMsg(int arg0, Object arg1) {
		LanveriaApp.getInstance().dismissProgressDialog();
	}

}
