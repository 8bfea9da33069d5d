/*
 * Fetches the leaderboard summary off the UI thread with an empty parameter map. The manager
 * parses the result only when the result code is 0. onAfterUIRun dispatches the result to the
 * callback unless the activity is gone, and a back press aborts the request and reports an abort.
 */
package com.lanveria.entity.billboard;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class SummaryLoadTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	final BillboardManager adapter;
	private final TaskCallback callback;

	SummaryLoadTask(BillboardManager adapter, TaskCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		AppLog.logDebugTag("Billboard", "拉取结束");
		if (!adapter.isActivityGone()) {
			phpResult.dispatch(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		post.setMode(0);
		post.request(phpResult, "Topboard.getSummary", map, 5000);
		if (phpResult.resultCode == 0) {
			adapter.parseTopResult(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		callback.onAbort("");

	}

}
