/*
 * Delivers share outcomes: a message whose obj is a ShareListener calls onSuccess for SUCCESS,
 * onError for ERROR and nothing for other codes; all other messages get default Handler handling.
 */
package com.lanveria.share.post;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final ShareBase owner;

	ResultHandler(ShareBase owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof ShareListener) {
			ShareListener listener = (ShareListener) msg.obj;
			if (ShareListener.SUCCESS == msg.what) {
				listener.onSuccess();
			}
			else
				if (ShareListener.ERROR == msg.what) {
					listener.onError();
				}
		} else {
			super.handleMessage(msg);
		}
	}
}
