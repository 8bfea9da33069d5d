/*
 * Loads the mission list: the worker thread sends "Missions.getById" with the filter value, and on
 * success parseMissions fills the manager's list. The response is then dispatched on the UI
 * thread.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class MissionsByIdTask extends BackgroundTask{
	final DailyTasksManager manager;
	private final int filter;
	private final TaskCallback callback;
	private final DailyTasksActivity act;
	PhpResult response;
	PhpRequest request;

	MissionsByIdTask(DailyTasksManager m, int filter, DailyTasksActivity act, TaskCallback back)
	{
		super();
		manager = m;
		this.filter = filter;
		this.act = act;
		callback = back;
		response = new PhpResult();
		request = new PhpRequest();
	}
	
	@Override
	public void onAfterUIRun() 
    {
		// Skipped once the activity is finishing, so the callback does not act on a closing
		// screen.
		if (!act.isFinishing())
			response.dispatch(callback);
    }

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> paramsTreeMap = new TreeMap<String, Object>();
		paramsTreeMap.put("filter", filter);
		request.setRetryCount(0);
		request.request(response, "Missions.getById", paramsTreeMap, 15000);
		if (response.resultCode == 0)
			manager.parseMissions(response);
	}
	
	@Override
	public void onUIBackPressed() {
		// Back press aborts the request, reports the abort and then leaves the activity through
		// back().
		if (request != null) {
			request.abort();
		}
		callback.onAbort("");
		act.back();
	}
}
