/*
 * Handles the outcome of the hall's main data load. Every outcome, success or any failure,
 * refreshes the player count. Only success also refreshes the message tips, marks the hall as
 * loaded on the app instance, and refreshes the money and VIP display.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;

class HallActivityCallback implements TaskCallback {
	final HallActivity activity;

	HallActivityCallback(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJsonError(String message) {
		activity.updatePlayerNum();
	}

	@Override
	public void onUserDefineError(int code, String message) {
		activity.updatePlayerNum();
	}

	@Override
	public void onNetWorkError(String message) {
		activity.updatePlayerNum();
	}

	@Override
	public void onAbort(String message) {
		activity.updatePlayerNum();
	}

	@Override
	public void onFailed() {
		activity.updatePlayerNum();
	}

	@Override
	public void onSucceed() {
		activity.updatePlayerNum();
		activity.refreshMsgTips();
		LanveriaApp.getInstance().hallLoaded = true;
		activity.refreshMoneyAndVip();
	}
}
