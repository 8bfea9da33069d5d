/*
 * Fetches config for ChallengePopup. onThreadRun posts "Reputation.getInfo" with fields=4 and
 * 15000 as the last argument. If the result code is 0, it has popup.parseConfig read the response,
 * and a parse failure turns the code into -2. onAfterUIRun notifies the callback only when the
 * code is still 0 and a callback was given.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ReputationFetchTask extends BackgroundTask {

	private final TaskCallback callback;
	PhpResult result = new PhpResult();
	PhpRequest post = new PhpRequest();
	final ChallengePopup popup;

	ReputationFetchTask(ChallengePopup popup, TaskCallback callback) {
		super();
		this.popup=popup;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (result.resultCode != 0 || callback == null){
			return;
		}
		result.notifyCallback(callback);
	}

	@Override
	public void onUIBackPressed() {

	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		post.setMode(0);
		params.put("fields", 4);
		post.request(result, "Reputation.getInfo", params, 15000);
		if (result == null) {
			result.resultCode = -3;
		} else if(result.resultCode == 0 && !popup.parseConfig(result.response))
			result.resultCode = -2;
	}
}
