/*
 * Handles the result of using a prop in PropActivityFb. Success shows propHelper.desc in popup 121
 * when the UI is available, then reloads system init. Failure, JSON, network and user-defined
 * errors show the use-failed tip, and abort shows nothing.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.solratro.PopupMessage;

public class PropUseCallback implements TaskCallback {
	final PropActivityFb activity;

	public PropUseCallback(PropActivityFb activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed() {
		String tips = this.activity.propHelper.desc;
		if (activity.isUiAvailable()) {
			activity.openPopupWindow(121,
					new PopupMessage(activity, tips, new PropUsePopupListener(this)));
		}
		// This runs even when the popup was skipped, so the reload does not depend on the UI
		// state.
		activity.propHelper.loadSystemInit(activity, null);
	}

	@Override
	public void onFailed() {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.market_use_faled));
	}

	@Override
	public void onJsonError(String msg) {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.market_use_faled));
	}

	@Override
	public void onNetWorkError(String msg) {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.market_use_faled));
	}

	@Override
	public void onAbort(String msg) {
	}

	@Override
	public void onUserDefineError(int c, String msg) {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.market_use_faled));
	}
}
