/*
 * Handler bound to the room activity that passes every message to the default Handler handling
 * without acting on it itself.
 */
package com.dorraro;

import android.os.Handler;
import android.os.Message;

class RoomHandler extends Handler {

	final RoomActivity activity;

	RoomHandler(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
