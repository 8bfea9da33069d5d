/*
 * Claims a mission reward in the background. onThreadRun posts the mission id to Missions.finish
 * with a 15000 timeout and lets the adapter parse a successful reply; onAfterUIRun then hands
 * phpResult to the callback. A back press aborts the request and calls onAbort.
 */
package com.solratro;

import java.util.TreeMap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class FinishMissionTask extends BackgroundTask {

	private final String missionId;
	final DailyTaskAdapter adapter;
	private final DailyTaskRewardCallback callback;
	PhpRequest phpRequest;
	PhpResult phpResult;

	FinishMissionTask(DailyTaskAdapter adapter, String missionId2,
			DailyTaskRewardCallback callback2) {
		this.adapter = adapter;
		
		this.phpResult = new PhpResult();
		this.phpRequest = new PhpRequest();

		missionId = missionId2;
		callback = callback2;
	}

	@Override
	public void onAfterUIRun() {

		phpResult.notifyCallback(callback);

	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();
		param.put("mission", missionId);

		phpRequest.setMode(0);
		phpRequest.execute(phpResult, "Missions.finish", param,
				15000);

		// Only a reply with resultCode 0 is parsed; other codes reach the callback unchanged.
		if (phpResult.resultCode == 0) {
			adapter.handleRewardResponse(phpResult, callback, missionId);
		}

	}

	@Override
	public void onUIBackPressed() {
		if (phpRequest != null) {
			phpRequest.abort();
		}
		callback.onAbort("");
	}

}
