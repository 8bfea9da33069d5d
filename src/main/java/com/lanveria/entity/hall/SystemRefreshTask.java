/*
 * Sends a System.fresh request with a 20000 ms timeout and reads the "ret" object on success.
 * Nothing from the response is stored or reported. The task takes no callback, so the caller never
 * learns the outcome.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class SystemRefreshTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	final HallDataLoader hall;

	SystemRefreshTask(HallDataLoader hallDataLoader) {
		this.hall = hallDataLoader;
	}

	@Override
	public void onAfterUIRun() {
		if (this.hall.activity.isFinishing()) {

		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		post.setMode(0);
		post.request(phpResult, "System.fresh", params, 20000);
		if (phpResult.resultCode == 0) {
			if (phpResult.json != null) {
				JSONObject json = JsonUtil.getJSONObject(phpResult.json,
						"ret");
				if (json == null) {

				}
			}
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
