/*
 * Fetches the continuous-login configuration with Members.getContinuousConf. On result code 0 it
 * hands the whole result to the hall loader's parseContinueGift. The callback receives the
 * request's result unless the activity is finishing. A back press aborts the request and reports
 * an abort.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ContinuousConfLoader extends BackgroundTask {
	PhpResult result = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final TaskCallback callback;
	final HallDataLoader hall;

	ContinuousConfLoader(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (!this.hall.activity.isFinishing()) {
			result.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();

		post.setMode(0);
		post.request(result, "Members.getContinuousConf", params, 10000);

		// A failed request is never parsed. The callback alone learns of the failure through the
		// result code.
		if (result.resultCode == 0) {
			hall.parseContinueGift(result);
		}

	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			// Aborting first keeps a response that is already underway from being parsed after
			// onAbort.
			post.abort();
		}
		callback.onAbort("");
	}
}
