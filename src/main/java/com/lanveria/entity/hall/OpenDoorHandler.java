/*
 * Turns OpenDoorAnimThread's messages into view work: what 1 updates the view's matrices, and what
 * 2 tells the listener the door is open if one is set. Other codes are ignored. Built without a
 * Looper, it runs on the thread that created it.
 */
package com.lanveria.entity.hall;

import android.os.Handler;
import android.os.Message;

/**
 * 开门动画handler
 * 
 */
class OpenDoorHandler extends Handler {
	final OpenDoorImageView view;

	OpenDoorHandler(OpenDoorImageView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			view.updateMatrices();
		} else if (msg.what == 2
				&& view.listener != null) {
			view.listener.onOpenDoorFinished();
		}
	}
}
