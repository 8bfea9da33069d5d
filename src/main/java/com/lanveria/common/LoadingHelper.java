package com.lanveria.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanveria.RoomStateListener;

/**
 * Watches the screen going on, off and being unlocked while a screen that owns it is open, and
 * tells its listener.
 */
public class LoadingHelper {

	private final Context context;

	private ScreenStateReceiver receiver;

	RoomStateListener screenListener;

	public LoadingHelper(Context context) {
		this.context = context;
	}

	/**
	 * Sets the listener and starts receiving the screen broadcasts.
	 */
	public void setListener(RoomStateListener listener) {
		this.screenListener = listener;
		if (receiver == null) {
			receiver = new ScreenStateReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			context.registerReceiver(receiver, filter);
		}
	}

	public void release() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		screenListener = null;
	}
}
