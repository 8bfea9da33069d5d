/*
 * Handles the result of fetching another page of ranking rows. Each error path shows the network
 * error toast and removes the footer. Success refreshes the adapter before removing the footer. An
 * abort does nothing, so the footer stays in place.
 */
package com.lanveria.entity.billboard;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

/**
 * 动态拉取更多排行榜信息
 * 
 */
class LoadMoreCallback implements TaskCallback {
	final BillboardSubActivity activity;

	LoadMoreCallback(BillboardSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAbort(String abortMsg) {

	}

	@Override
	public void onFailed() {
		activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
		activity.removeFooterView();
	}

	@Override
	public void onJsonError(String errorMsg) {
		activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
		activity.removeFooterView();
	}

	@Override
	public void onNetWorkError(String errorMsg) {
		activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
		activity.removeFooterView();
	}

	/**
	 * Removing the footer matters beyond looks: the scroll listener only starts a new page when no
	 * footer is present.
	 */
	@Override
	public void onSucceed() {
		AppLog.logDebugTag("Jwn", "动态加载成功");
		activity.detailAdapter.notifyDataSetChanged();
		activity.removeFooterView();
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
		activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
		activity.removeFooterView();
	}
}
