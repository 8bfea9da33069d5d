/*
 * Handles the result of the board summary request that the billboard tab starts, after
 * TabClickListener has disabled that tab. Every callback other than onSucceed re-enables
 * billboardTab. Error banners show the raw message in test mode and a localized string otherwise.
 * onAbort also leaves through activity.back(). On success, the view switches to the billboard
 * page, hides the achievement list and fills the categories with the loader's top entries.
 */
package com.lanveria.entity.billboard;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScreenUtils;

class BillboardRefreshCallback implements TaskCallback {
	
	final BillboardActivity activity;

	BillboardRefreshCallback(BillboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAbort(String errMsg) {
		// The tab is re-enabled before back() so it is not left disabled.
		activity.billboardTab.setEnabled(true);
		activity.back();
	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showBanner(activity.getString(R.string.fail));
		activity.billboardTab.setEnabled(true);
	}

	@Override
	public void onJsonError(String errMsg) {
		activity.billboardTab.setEnabled(true);
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showBanner(errMsg);
		}
		else {
			LanveriaApp.getInstance().showBanner(activity.getString(R.string.json_err));
		}
	}

	@Override
	public void onNetWorkError(String errMsg) {
		activity.billboardTab.setEnabled(true);
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showBanner(errMsg);
		}
		else {
			LanveriaApp.getInstance().showBanner(activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onSucceed() {
		// On success the tab is not re-enabled here; switchTab receives the achievement tab first
		// and the billboard tab second, the opposite order from BoardListCallback.
		ScreenUtils.switchTab(activity.achievementTab, activity.billboardTab);
		activity.listView.setVisibility(View.INVISIBLE);
		activity.billboardPage.setVisibility(View.VISIBLE);
		// getTopEntries never returns null, so fillCategories always receives a list, possibly
		// empty.
		activity.fillCategories(activity.loader.getTopEntries());
	}

	@Override
	public void onUserDefineError(int code, String errMsg) {
		activity.billboardTab.setEnabled(true);
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showBanner(errMsg);
		}
		else {
			LanveriaApp.getInstance().showBanner(activity.getString(R.string.net_error));
		}
	}

}
