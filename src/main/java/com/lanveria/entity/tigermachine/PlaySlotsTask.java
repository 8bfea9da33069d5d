/*
 * Background request for one spin. The worker step sends the bet to Slots.playSlots and stores the
 * parsed outcome in TigerMachineData. The UI step then reports the response to the callback unless
 * the activity is finishing or no callback was given.
 */
package com.lanveria.entity.tigermachine;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class PlaySlotsTask extends BackgroundTask {

	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();
	final TigerMachineData machine;
	private final boolean withOp;
	private final int bet;
	private final TaskCallback callback;
	
	PlaySlotsTask(TigerMachineData machine, int bet, boolean withOp, TaskCallback callback) {
		this.machine = machine;
		this.bet = bet;
		this.withOp = withOp;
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
		
		pmMap.put("bet", bet);
		// The op parameter, fixed at 3, is sent only when withOp is set; TigerMachineData.play
		// always leaves it out.
		if (withOp) {
			pmMap.put("op", 3);
		}
		post.request(response, "Slots.playSlots", pmMap, 10000);
		if (response.resultCode == 0) {
			jObj = JsonUtil.getJSONObject(response.response, "ret");
			if (jObj != null) {
				// On success this replaces the machine's result, and for result 1 also its icons,
				// lucky index and win amount.
				machine.parsePlayResult(jObj);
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
