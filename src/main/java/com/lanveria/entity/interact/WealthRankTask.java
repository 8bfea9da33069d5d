/*
 * Loads the wealth ranking for InteractDataLoader.requestWealthRank. The background run posts the
 * current sid, type 2 and the member id with no retries and a 15000 ms timeout. On transport
 * success it lets parseWealthRank refill the loader's friendList. A back press aborts the request
 * and sends onAbort; onAfterUIRun notifies the callback while the activity is alive.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

/**
 * 获取财富排行列表
 * 
 * 
 */
class WealthRankTask extends BackgroundTask {
	final InteractDataLoader manager;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	WealthRankTask(InteractDataLoader manager, TaskCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("sid", PHPCMDConstants.CURRENT_SID);
		params.put("type", 2);
		params.put("mid", MessageManager.getInstance().getMemberId());
		post.setRetryCount(0);
		post.send(phpResult, "Members.getNewRank", params, 15000);
		if (phpResult.resultCode == 0) {
			// Parsing runs here on the worker thread, before the callback fires.
			manager.parseWealthRank(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		callback.onAbort("");
	}

	@Override
	public void onAfterUIRun() {
		// This debug line is written whatever resultCode holds.
		AppLog.logDebugTag("Friend", "财富排行拉取成功");
		if (manager.activity != null && !manager.activity.isFinishing()) {
			phpResult.notifyCallback(callback);
		}
	}
}
