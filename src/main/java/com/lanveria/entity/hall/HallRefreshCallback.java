/*
 * Callback for the hall status refresh: every outcome except abort calls refreshMsgTips, so the
 * message tips are redrawn even after a failed request.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;

/**
 * 大厅刷新状态任务回调类
 */
class HallRefreshCallback implements TaskCallback {
	final HallActivity hallActivity;
	
	HallRefreshCallback(HallActivity activity) {
		hallActivity = activity;
	}

	@Override
	public void onAbort(String message) {

	}

	@Override
	public void onFailed() {
		hallActivity.refreshMsgTips();
	}

	@Override
	public void onJsonError(String message) {
		hallActivity.refreshMsgTips();
	}

	@Override
	public void onNetWorkError(String message) {
		hallActivity.refreshMsgTips();
	}

	@Override
	public void onSucceed() {
		hallActivity.refreshMsgTips();
	}

	@Override
	public void onUserDefineError(int code, String message) {
		hallActivity.refreshMsgTips();
	}
}
