/*
 * Handler that drops every message it receives; handleMessage does nothing and the activity
 * reference is only stored.
 */
package com.lanveria.entity.hall;

import android.os.Handler;
import android.os.Message;

/**
 * 一些空的handler
 * 
 */
class EmptyHandler extends Handler {
	final HallActivity activity;
	
	EmptyHandler(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		;
	}
}
