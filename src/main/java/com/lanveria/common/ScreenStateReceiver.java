/*
 * Maps screen broadcasts to the owner's screenListener: screen on calls onEnterRoom, screen off
 * onExitRoom and user unlock onReenterRoom; other actions are ignored.
 */
package com.lanveria.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

	final LoadingHelper owner;

	/**
	 * Holds the last received action; only onReceive uses it.
	 */
	private String action = null;

	ScreenStateReceiver(LoadingHelper loadinghelper) {
		owner = loadinghelper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		action = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
			owner.screenListener.onEnterRoom();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
			owner.screenListener.onExitRoom();
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
			owner.screenListener.onReenterRoom();
		}
	}

}
