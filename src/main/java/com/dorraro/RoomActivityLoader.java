package com.dorraro;

import com.lanveria.TaskCallback;

class RoomActivityLoader implements TaskCallback {
	final RoomActivity activity;

	RoomActivityLoader(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAbort(String msg) {

	}

	@Override
	public void onFailed() {
		activity.onRequestFailed();
	}

	@Override
	public void onJsonError(String msg) {

	}

	@Override
	public void onNetWorkError(String msg) {

	}

	@Override
	public void onSucceed() {
		activity.onRequestSucceed();
	}

	@Override
	public void onUserDefineError(int code, String msg) {

	}

}
