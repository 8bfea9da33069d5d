/*
 * Applies list updates on the handler's thread. Message 1 refreshes the adapter. Message 3 adds
 * arg1 to loadedCount and then queues message 1.
 */
package com.lanveria.entity.billboard;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
	final DetailAdapter adapter;

	DetailHandler(DetailAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		case 3:
			adapter.loadedCount += msg.arg1;
			adapter.handler.sendEmptyMessage(1);
			break;
		}
		super.handleMessage(msg);
	}
}
