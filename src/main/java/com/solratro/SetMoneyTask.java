/*
 * Claims the daily coins in the background. onThreadRun sends Members.setMoney with fixed stype,
 * sflag and sext values, plus the verify code when one is given. errorCode 2000, 2001 or 2002 in
 * the reply ends the run with resultCode 1; otherwise the adapter parses the money fields.
 * onAfterUIRun then passes phpResult to the callback.
 */
package com.solratro;

import java.util.TreeMap;

import org.json.JSONObject;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class SetMoneyTask extends BackgroundTask {

	private final String verifyCode;
	private final DailyTaskRewardCallback callback;
	PhpResult phpResult = new PhpResult();

	SetMoneyTask(DailyTaskAdapter adapter, String verifyCode2,DailyTaskRewardCallback callback2) {
		this.adapter = adapter;
		verifyCode = verifyCode2;
		callback = callback2;
	}

	final DailyTaskAdapter adapter;

	@Override
	public void onAfterUIRun() {
		phpResult.notifyCallback(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();
		param.put("stype", 0);
		param.put("sflag", 0);
		param.put("sext", "");
		if (verifyCode != null && !("").equals(verifyCode)) {
			param.put("verifyCode", verifyCode);
		}

		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setMode(0);
		phpRequest.execute(phpResult, "Members.setMoney", param,
				15000);

		if (phpResult.resultCode == 0) {
			JSONObject resultContent = JsonUtil.getJSONObject(phpResult.response,
					"ret");
			if (resultContent != null) {
				int errorcode = JsonUtil.getInt(resultContent, "errorCode", 0);

				callback.setResultCode(errorcode);
				// errorCode is stored on the callback before these checks. 2000 differs from 2001
				// and 2002 only in copying the dec text into phpResult.message.
				if (errorcode == 2001 || errorcode == 2002) {
					phpResult.resultCode = 1;
					return;
				} else if (errorcode == 2000) {
					phpResult.resultCode = 1;
					phpResult.message = JsonUtil.getString(resultContent, "dec", "");
					return;
				}
			}
			adapter.handleMoneyResponse(phpResult, callback);
		}

	}

	@Override
	public void onUIBackPressed() {

	}

}
