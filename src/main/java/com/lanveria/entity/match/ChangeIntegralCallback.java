/*
 * Handles results for the points-exchange activity. Success makes the activity refresh its points.
 * Failures and JSON errors show the json_err banner, and network errors show network_err. Abort
 * and user-defined errors do nothing.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class ChangeIntegralCallback implements TaskCallback {

	ChangeIntegralCallback(ChangeIntegralActivity activity) {
		this.activity = activity;
	}

	final ChangeIntegralActivity activity;

	public void onAbort(String message) {

	}

	public void onFailed() {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.json_err));

	}

	public void onJsonError(String message) {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.json_err));

	}

	public void onNetWorkError(String message) {
		LanveriaApp.getInstance().showBanner(
				activity.getString(R.string.network_err));

	}

	public void onSucceed() {
		activity.refreshIntegral();
	}

	public void onUserDefineError(int errorCode, String errorMessage) {

	}

}
