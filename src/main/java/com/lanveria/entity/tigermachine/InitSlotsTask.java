/*
 * Background request that loads the slot machine's starting data. The worker step calls
 * Slots.initSlots with no parameters and fills the shared TigerMachineData. The UI step hands the
 * shared response object to the callback.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class InitSlotsTask extends BackgroundTask {

	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();
	final TigerMachineData machine;
	private final TaskCallback callback;
	
	InitSlotsTask(TigerMachineData machine, TaskCallback callback) {
		this.machine = machine;
		this.callback = callback;
	}
	
	@Override
	public void onAfterUIRun() {
		// The callback is skipped while the activity is finishing, so no result reaches a closing
		// screen.
		if (!machine.activity.isFinishing() && callback != null) {
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		JSONObject jObj;
		TreeMap<String, Object> pmMap = new TreeMap<String, Object>();
		post.setMode(0);
		
		post.request(response, "Slots.initSlots", pmMap, 15000);
		// Only a successful request is parsed; any other result code passes to the callback
		// unchanged.
		if (response.resultCode == 0) {
			jObj = JsonUtil.getJSONObject(response.response, "ret");
			if (jObj != null) {
				machine.parseInitData(jObj);
			} else {
				// 返回数据格式错误
				response.resultCode = -2;
			}
		}
	}

	@Override
	public void onUIBackPressed() {
	}

}
