/*
 * Claims a mission's award: the worker thread sends "Missions.finish" with the mission id and no
 * retries, and a successful reply goes to handleAwardResult. The UI thread then dispatches the
 * response to the RewardCallback.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FinishMissionTask extends BackgroundTask {

	final DailyTasksManager manager;
	private final String missionId;
	PhpResult response;
	PhpRequest request;
	private final RewardCallback callback;

	FinishMissionTask(DailyTasksManager m, String missionId, RewardCallback cb)
	{
		super();
		manager = m;
		this.missionId = missionId;
		callback = cb;
		response = new PhpResult();
		request = new PhpRequest();
	}

	@Override
	public void onAfterUIRun() {
		response.dispatch(callback);
	}

	@Override
	public void onThreadRun() {

		TreeMap<String, Object> parama = new TreeMap<String, Object>();
		parama.put("mission", missionId);
		request.setRetryCount(0);
		request.request(response, "Missions.finish", parama, 15000);
		// A failed request keeps its own resultCode and skips parsing.
		if (response.resultCode == 0)
			manager.handleAwardResult(response, callback, missionId);
	}

	@Override
	public void onUIBackPressed() {
		// Back press aborts the running request and reports an abort with an empty message.
		if (request != null) {
			request.abort();
		}
		callback.onAbort("");
	}
}
