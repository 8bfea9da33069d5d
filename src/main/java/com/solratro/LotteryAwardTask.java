/*
 * Background task that requests the lottery award with op 4, stores status, pos and desc on the
 * popup, then hands the request result to a TaskCallback.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class LotteryAwardTask extends BackgroundTask {
	private final TaskCallback taskCallback;
	PhpResult phpResult ;
	PhpRequest post;
	final LotteryPopup popup;
	LotteryAwardTask(LotteryPopup popup, TaskCallback taskCallback) {
		this.popup = popup;
		phpResult = new PhpResult();
		post = new PhpRequest();
		this.taskCallback = taskCallback;
	}

	@Override
	public void onThreadRun() { 
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("op", 4);
		post.setMode(0);
		post.request(phpResult, "Misc.getAward", params, 10000);
		if (phpResult.resultCode == 0) {
			JSONObject jsonObject = JsonUtil.getJSONObject(phpResult.json, "ret");
			if(jsonObject!=null){
				popup.status = JsonUtil.getInt(jsonObject, "sta", 0);
				// A missing pos reads as -1, which fails the pos >= 0 check in
				// LotteryAwardCallback.
				popup.pos = JsonUtil.getInt(jsonObject, "pos", -1);
				popup.desc = JsonUtil.getString(jsonObject, "desc", "");
			}	
		}
	}

	@Override
	public void onAfterUIRun() {
		// No callback runs once the activity is finishing, so the popup views are left as they
		// are.
		if(!popup.activity.isFinishing()){
			phpResult.dispatch(taskCallback);
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
