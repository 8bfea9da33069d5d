/*
 * Fetches extra user fields for a batch of user ids off the UI thread. It sends the ids and a
 * fixed fields value to Misc.getUserField. On result code 0 the adapter parses the response
 * against the same ids. The outcome goes to the callback on the UI thread unless the activity is
 * gone, and a back press aborts the request and reports an abort.
 */
package com.lanveria.entity.billboard;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class UserFieldTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final int[] uids;
	private final TaskCallback callback;

	final DetailAdapter adapter;

	UserFieldTask(DetailAdapter adapter, int[] uids, TaskCallback callback) {
		this.adapter = adapter;
		this.uids = uids;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		AppLog.logDebugTag("Billboard", "拉取扩展的信息成功, 继续拉取头像信息");
		if (!adapter.isActivityGone()) {
			phpResult.dispatch(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("fields", 18954);
		map.put("uid", uids);// 获取userfield
		post.setMode(0);
		post.request(phpResult, "Misc.getUserField", map, 10000);
		AppLog.logDebugTag("Jwn", "phpResult.resultCode == " + "PHPResult.SUCCESS: " + (phpResult.resultCode == 0));
		if (phpResult.resultCode == 0) {
			adapter.parseBoardResponse(phpResult, uids);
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
