package com.dorraro;

import com.lanveria.TaskCallback;

/**
 * After the seated players' details arrive, warns the player whose money runs low.
 */
class SeatCountCallback implements TaskCallback {

	final RoomActivity activity;

	SeatCountCallback(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAbort(String message) {
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onJsonError(String message) {
	}

	@Override
	public void onNetWorkError(String message) {
	}

	@Override
	public void onSucceed() {
		if (!activity.isFinishing()) {
			activity.showLowMoneyAlert();
		}
	}

	@Override
	public void onUserDefineError(int code, String message) {
	}
}
