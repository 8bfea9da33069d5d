/*
 * Turns message 1 into notifyDataSetChanged on the category adapter, on the handler's looper
 * thread; other message codes are ignored.
 */
package com.lanveria.entity.billboard;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {
	final CategoryAdapter adapter;

	CategoryHandler(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
