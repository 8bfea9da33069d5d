/*
 * Runs one server call for a PayRequestBase. onThreadRun sends the method and parameters with a 15
 * * 1000 timeout and, on result code 0, hands the ret object to the owner's onResponse.
 * onAfterUIRun then calls the callback's onFailed for a non-zero code, or onSucceed if the owner's
 * activity is not finishing.
 */
package com.lanveria.newpay.manager;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PayRequestTask extends BackgroundTask {
	private final String method;
	private final TreeMap params;
	private final TaskCallback callback;
	final PayRequestBase owner;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	PayRequestTask(PayRequestBase owner, String method, TreeMap params,
			TaskCallback callback) {
		super();
		this.owner = owner;
		this.method = method;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (phpResult.resultCode != 0) {
			callback.onFailed();
		} else if (!owner.activity.isFinishing()) {
			callback.onSucceed();
		}
	}

	@Override
	public void onThreadRun() {
		post.setMode(0);
		// Unlike the catalog tasks, no retry count is passed.
		post.send(phpResult, method, params, 15 * 1000);

		if (phpResult.resultCode == 0) {
			JSONObject retJsonObject = JsonUtil.getJSONObject(phpResult.json,
                    "ret");
			owner.onResponse(retJsonObject);
		}
	}

	@Override
	public void onUIBackPressed() {

	}
}
