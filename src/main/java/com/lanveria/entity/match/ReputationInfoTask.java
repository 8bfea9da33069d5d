/*
 * Requests Reputation.getInfo with a field mask, with a 15 second timeout. On a zero code the
 * response goes to the loader's parseMatchInfo, and if parsing fails the code becomes -2.
 */
package com.lanveria.entity.match;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ReputationInfoTask extends BackgroundTask {

	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	final MatchInfoLoader manager;
	private final long fieldsMask;
	private final int[] tids;
	private final TaskCallback callback;

	ReputationInfoTask(MatchInfoLoader manager, long fieldsMask, int[] tids, TaskCallback callback) {
		super();
		this.manager = manager;
		this.fieldsMask = fieldsMask;
		this.tids = tids;
		this.callback = callback;
	}

	public void onThreadRun() {
		TreeMap<String, Object> ParamsMap = new TreeMap<String, Object>();
		post.setRequestMode(0);
		ParamsMap.put("fields", fieldsMask);
		// An empty array sends no tid, and entries after the first are never sent.
		if (tids.length > 0)
			ParamsMap.put("tid", tids[0]);

		post.request(phpResult, "Reputation.getInfo",
				ParamsMap, 15 * 1000);

		if (phpResult == null) {
			phpResult.resultCode = -3;
			return;
		}

		if (phpResult.resultCode == 0) {
			if (!manager.parseMatchInfo(phpResult.response)) {
				phpResult.resultCode = -2;
				return;
			}
		}
	}

	public void onAfterUIRun() {
		// The callback is dispatched on the UI thread only when the code is still 0, so a failed
		// request or parse produces no callback.
		if (phpResult.resultCode == 0 && callback != null) {
			phpResult.dispatch(callback);
		}
	}

	public void onUIBackPressed() {

	}

}
