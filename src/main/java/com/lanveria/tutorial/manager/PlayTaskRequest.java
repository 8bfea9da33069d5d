/*
 * Runs the Gifts.playTask server request in the background and applies its answer to the owning
 * sender's view. onThreadRun sends an empty parameter map and parses the returned ret object. Only
 * when result is "1" does it push money and mmoney into the hint title and text, then the result
 * into the view. onAfterUIRun then hands the shared PhpResult, carrying any error message, to the
 * callback.
 */
package com.lanveria.tutorial.manager;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PlayTaskRequest extends BackgroundTask {
	final FeedbackSender owner;
	private final TaskCallback callback;
	private String money; // 金额
	private String myMoney; // 我的金额
	private String result; // 结果
	private PhpResult phpResult = new PhpResult(); // 返回值

	PlayTaskRequest(FeedbackSender owner, TaskCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// Runs whether or not parsing succeeded; error messages set in onThreadRun reach the
		// callback through phpResult.
		this.phpResult.notifyCallback(this.callback);
	}

	// 网络请求回调
	@Override
	public void onThreadRun() {
		final TreeMap<String, Object> config = new TreeMap<String, Object>();
		final PhpRequest request = new PhpRequest();
		request.setMode(0);
		// Empty parameter map, 15000 passed as the request's timeout argument; the outcome lands
		// in phpResult.
		request.request(this.phpResult, "Gifts.playTask", config, 15000);
		// On a non-zero result code nothing is parsed and the view is left untouched.
		if (this.phpResult.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(this.phpResult.json, "ret");
			// A missing ret object records an error and stops before any view update.
			if (ret == null) {
				phpResult.setErrorMessage(AppInitializer.getCallerLocation()
						+ " null ret");
				return;
			}

			result = JsonUtil.getString(ret, "result", "");
			AppLog.logInfoMessage(this, "sendFeetback ------------------>"
					+ this.phpResult.response);
			if (result == null || result.length() == 0) {
				phpResult.setErrorMessage(AppInitializer.getCallerLocation()
						+ " null result");
				return;
			}

			// Any value but "1", for example "0", is recorded as an error with that value and
			// stops here.
			if (!"1".equals(result)) {
				phpResult.setErrorMessage(AppInitializer.getCallerLocation()
						+ " result = " + result);
				return;
			}

			money = JsonUtil.getString(ret, "money", "");
			// A missing money value records an error but still continues, showing "0" as the hint
			// title.
			if (money == null || money.length() == 0) {
				phpResult.setErrorMessage(AppInitializer.getCallerLocation()
						+ " null money");
				this.owner.view.setHintTitle("0");
			} else {
				this.owner.view.setHintTitle(money);
			}

			myMoney = JsonUtil.getString(ret, "mmoney", "");
			// Missing mmoney likewise records an error and shows "0" as the hint text rather than
			// aborting.
			if (myMoney == null || myMoney.length() == 0) {
				phpResult.setErrorMessage(AppInitializer.getCallerLocation()
						+ " null money");
				this.owner.view.setHintText("0");
			} else {
				this.owner.view.setHintText(myMoney);
			}

			// result can only be "1" at this point, so the view receives 1 whether parsed or taken
			// from the default.
			this.owner.view.setResult(NumberUtil.getInt(result, 1));
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
