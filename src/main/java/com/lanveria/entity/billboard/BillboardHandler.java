/*
 * When a message with what == 1 arrives, calls activity.initAdapter on this handler's thread;
 * every other message goes to default Handler handling.
 */
package com.lanveria.entity.billboard;

import android.os.Handler;
import android.os.Message;

class BillboardHandler extends Handler {
	
	final BillboardActivity activity;

	BillboardHandler(BillboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.initAdapter();
		}
		else {
			super.handleMessage(msg);
		}
	}
}
