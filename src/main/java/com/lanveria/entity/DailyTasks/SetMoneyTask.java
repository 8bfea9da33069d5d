/*
 * Sends "Members.setMoney" with fixed stype, sflag and sext values plus an optional verification
 * code, then sorts the reply. Error codes 2000 to 2002 become a failed result with details on the
 * callback, and anything else goes to applyMoneyResult before the UI thread dispatches the
 * response.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class SetMoneyTask extends BackgroundTask {

	final DailyTasksManager manager;
	private final String verifiedImageCode;
	PhpResult response;
	private final RewardCallback callback;

	SetMoneyTask(DailyTasksManager m, String verifiedImageCode, RewardCallback cb)
	{
		super();
		manager = m;
		this.verifiedImageCode = verifiedImageCode;
		callback = cb;
		response = new PhpResult();
	}

	@Override
	public void onAfterUIRun() {
		response.dispatch(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("stype", 0);
		params.put("sflag", 0);
		params.put("sext", "");
		// A null or empty code sends only the three fixed values.
		if (verifiedImageCode != null && !"".equals(verifiedImageCode)) {
			params.put("verifyCode", verifiedImageCode);
		}
		PhpRequest request = new PhpRequest();
		request.setRetryCount(0);
		request.request(response, "Members.setMoney", params, 15000);
		if (response.resultCode == 0) {
			JSONObject ret = JsonUtil.getJSONObject(response.json, "ret");
			if (ret != null) {
				int result = JsonUtil.getInt(ret, "errorCode", 0);
				// Codes 2001 and 2002 fail the result and pass the verifyImage string, the code
				// and the validConf array to the callback; DailyTasksVerifyCallback.onCommit later
				// resends setMoney with the entered text.
				if (result == 2001 || result == 2002) {
					response.resultCode = 1;
					callback.dialogMessage = JsonUtil.getString(ret, "verifyImage", "");
					callback.errorCode = result;
					callback.dialogItems = JsonUtil.getJSONArray(ret, "validConf");
					return;
				} else if (result == 2000) {
					response.resultCode = 1;
					response.message = JsonUtil.getString(ret, "dec", "");
					callback.errorCode = result;
					return;
				}
			}
			// Reached for any other code, for a missing errorCode (read as 0), or for a missing
			// "ret", which applyMoneyResult reports as an error.
			manager.applyMoneyResult(response);
		}
	}

	/**
	 * The request exists only inside onThreadRun, so back press has nothing to abort here.
	 */
	@Override
	public void onUIBackPressed() {
	}

}
