/*
 * Sends Members.setMoney with stype 0, sflag 0 and an empty sext. On result code 0 the hall
 * loader's updateMoney applies the response. onAfterUIRun always passes the result, success or
 * failure, to the callback through notifyCallback.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class SetMoneyTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	private final TaskCallback callback;
	final HallDataLoader hall;

	SetMoneyTask(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("stype", 0);
		params.put("sflag", 0);
		params.put("sext", "");
		final PhpRequest post = new PhpRequest();
		post.setMode(0);
		post.request(phpResult, "Members.setMoney", params, 15000);
		// Only a successful response reaches updateMoney. Failures are left for the callback to
		// handle.
		if (phpResult.resultCode == 0) {
			hall.updateMoney(phpResult);
		}
	}

	@Override
	public void onAfterUIRun() {
		phpResult.notifyCallback(callback);
	}

	@Override
	public void onUIBackPressed() {
	}
}
