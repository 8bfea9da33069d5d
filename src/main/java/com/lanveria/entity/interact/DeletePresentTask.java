/*
 * Deletes one received present for InteractDataLoader.deleteRecord. The background run posts the
 * present id with no retries and a 15000 ms timeout, and turns a delivered reply into -3 unless
 * ret.errno is 0. A back press aborts the request and sends onAbort; otherwise onAfterUIRun
 * notifies the callback while the activity is alive.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class DeletePresentTask extends BackgroundTask {
	final InteractDataLoader manager;
	private final String presentId;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	DeletePresentTask(InteractDataLoader manager, String presentId, TaskCallback callback) {
		this.manager = manager;
		this.presentId = presentId;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("id", presentId);
		post.setRetryCount(0);
		post.send(phpResult, "Presents.del", params, 15000);
		if (phpResult.resultCode == 0) {
			try {
				JSONObject jr = phpResult.json.getJSONObject("ret");
				if (jr == null)
					phpResult.resultCode = -3;
				int suc = jr.getInt("errno");
				// errno is compared as text, so only the value 0 passes.
				if (!"0".equals(String.valueOf(suc))) {
					phpResult.resultCode = -3;
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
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
		if (manager.activity != null && !manager.activity.isFinishing()) {
			phpResult.notifyCallback(callback);
		}

	}
}
