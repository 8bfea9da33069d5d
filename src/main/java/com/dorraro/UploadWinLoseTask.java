/*
 * Background task that sends one value to Tables.winAndLoseLimit with no retries and a 15000
 * timeout; the UI-thread and back-press hooks do nothing.
 */
package com.dorraro;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class UploadWinLoseTask extends BackgroundTask {

	final RoomActivity activity;

	private final Long value;

	UploadWinLoseTask(RoomActivity activity, Long value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		PhpResult phpResult = new PhpResult();
		TreeMap requestParams = new TreeMap();
		requestParams.put("value", value);

		PhpRequest post = new PhpRequest();
		post.setRetryCount(0);
		post.request(phpResult,
				"Tables.winAndLoseLimit",
				requestParams,
				15000);

		if (phpResult.resultCode == 0) {
			JSONObject retJson = JsonUtil.getJSONObject(phpResult.json,
					"ret");
			// Only a reply whose ret result is not 1 is logged as a failure; a failed request or a
			// missing ret is ignored.
			if (retJson != null && JsonUtil.getInt(retJson, "result", 0) != 1) {
				AppLog.logDebugMessage(activity, "上传输赢数失败");
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		
	}
}
