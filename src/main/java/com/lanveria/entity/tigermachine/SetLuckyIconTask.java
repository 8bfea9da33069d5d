/*
 * Background request that sets the lucky icon. The worker step sends the icon letter to
 * Slots.setLuckyIcon and records the server's result code in TigerMachineData.betResult. The UI
 * step reports the response to the callback.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class SetLuckyIconTask extends BackgroundTask {

	PhpResult response = new PhpResult();
	private final TaskCallback callback;
	private final int iconIndex;
	PhpRequest post = new PhpRequest();
	final TigerMachineData machine;
	
	SetLuckyIconTask(TigerMachineData machine, int iconIndex, TaskCallback callback) {
		this.machine = machine;
		this.iconIndex = iconIndex;
		this.callback = callback;
	}
	
	@Override
	public void onAfterUIRun() {
		if (!machine.activity.isFinishing() && callback != null) {
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		JSONObject jObj;
		TreeMap<String, Object> pmMap = new TreeMap<String, Object>();
		post.setMode(0);
		
		// The index is turned into its letter here; an index outside 0–6 sends an empty string.
		pmMap.put("icon", machine.iconForIndex(iconIndex));
		post.request(response, "Slots.setLuckyIcon", pmMap, 15000);
		if (response.resultCode == 0) {
			jObj = JsonUtil.getJSONObject(response.response, "ret");
			if (jObj != null) {
				// A ret object with no result field leaves betResult at -1, the same value it
				// starts with.
				machine.betResult = JsonUtil.getInt(jObj, "result", -1);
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
