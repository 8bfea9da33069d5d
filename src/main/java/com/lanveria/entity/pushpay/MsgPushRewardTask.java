/*
 * Fetches the reward for one push id on a background thread through "Goods.getMsgpushReward" and
 * writes chips, name and picture straight into the callback's fields. It then notifies the
 * callback on the UI thread unless the activity is finishing; a back press aborts the request and
 * reports onAbort.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class MsgPushRewardTask extends BackgroundTask {
	final PushPayData loader;
	private final MsgPushRewardCallback callback;
	private final int pushId;
	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();

	MsgPushRewardTask(PushPayData loader, int pushId, MsgPushRewardCallback callback) {
		this.loader = loader;
		this.pushId = pushId;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (!loader.context.isFinishing()) {
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("id", pushId);
		post.setMode(0);
		post.execute(response, "Goods.getMsgpushReward", params, 10000);
		// Fields are filled only for a zero result code that has a "ret.reward" object; otherwise
		// chips stays 0 and rewardInfo null. For example, reward {"name":"x"} gives chips -1 and
		// rewardInfo {"x", ""}.
		if (response.resultCode == 0) {
			JSONObject json = JsonUtil.getJSONObject(response.json, "ret");
			if (json != null) {
				JSONObject rewardObj = JsonUtil.getJSONObject(json, "reward");
				if (rewardObj != null) {
					callback.chips = JsonUtil.getLong(rewardObj, "chips", -1L);
					callback.rewardInfo = new String[2];
					callback.rewardInfo[0] = JsonUtil.getString(rewardObj, "name", "");
					callback.rewardInfo[1] = JsonUtil.getString(rewardObj, "pic", "");
				}
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		callback.onAbort("");
	}
}
