/*
 * Sends one add-friend request for InteractDataLoader.restoreFriend on a background thread and
 * reports the outcome to a TaskCallback. onThreadRun posts the friend id with no retries and a
 * 5000 ms timeout, then narrows a transport success down to the server's ret.result flag.
 * onAfterUIRun delivers phpResult only while the loader's activity is still alive.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 添加好友
 * 
 */
class AddFriendTask extends BackgroundTask {
	final InteractDataLoader manager;
	private final int friendId;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	AddFriendTask(InteractDataLoader manager, int friendId, TaskCallback callback) {
		this.manager = manager;
		this.friendId = friendId;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("ftoid", friendId);
		post.setRetryCount(0);
		post.send(phpResult, "Members.addFriend", params, 5000, false);
		AppLog.logDebugTag("Friend", "json=" + phpResult.response);
		// Only a reply that actually arrived has its flag checked: "1" keeps 0 and any other value
		// becomes -2, while transport errors keep their own code.
		if (phpResult.resultCode == 0) {
			JSONObject jsonObject = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (JsonUtil.getString(jsonObject, "result", "").equals("1")) {
				phpResult.resultCode = 0;
			} else {
				phpResult.resultCode = -2;
			}
		}

	}

	@Override
	public void onUIBackPressed() {
	}

	@Override
	public void onAfterUIRun() {
		if (manager.activity != null && !manager.activity.isFinishing()) {
			phpResult.notifyCallback(callback);
			if (LanveriaApp.getInstance().isTestMode())
				AppLog.logDebugTag("Friend", "添加好友成功");
		}

	}
}
