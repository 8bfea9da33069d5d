package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;

/**
 * Every outcome hides the loading indicator; only success also fills the hall and marks it loaded.
 */
class HallActivityCallback implements TaskCallback {
	final HallActivity activity;

	HallActivityCallback(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onJsonError(String message) {
		activity.hideLoading();
	}

	@Override
	public void onUserDefineError(int code, String message) {
		activity.hideLoading();
	}

	@Override
	public void onNetWorkError(String message) {
		activity.hideLoading();
	}

	@Override
	public void onAbort(String message) {
		activity.hideLoading();
	}

	@Override
	public void onFailed() {
		activity.hideLoading();
	}

	@Override
	public void onSucceed() {
		activity.hideLoading();
		activity.updateHall();
		// Set before showing content, so anything reacting to the shown hall already sees
		// hallLoaded as true.
		LanveriaApp.getInstance().hallLoaded = true;
		activity.showHallContent();
	}
}
