package com.dorraro;

import com.lanveria.TaskCallback;

class RoomActivityLoader implements TaskCallback {
	final RoomActivity activity;

	RoomActivityLoader(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAbort(String paramString) {

	}

	@Override
	public void onFailed() {
		activity.onRequestFailed();
	}

	@Override
	public void onJsonError(String paramString) {

	}

	@Override
	public void onNetWorkError(String paramString) {

	}

	@Override
	public void onSucceed() {
		activity.onRequestSucceed();
	}

	@Override
	public void onUserDefineError(int paramInt, String paramString) {

	}

}
