/*
 * Sends Gifts.useProperty with the item id as ddcard and lets UserInfoManager.handleUseResult
 * update money, item counts and resultDesc from the reply. phpResult is then dispatched to the
 * callback while the activity is alive. A back press neither aborts the request nor calls the
 * callback.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class UseItemTask extends BackgroundTask {

	final UserInfoManager owner;
	private final int itemId;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	
	UseItemTask(UserInfoManager owner, int itemId, TaskCallback callback) {
		this.owner = owner;
		this.itemId = itemId;
		this.callback = callback;
	}
	
	@Override
	public void onAfterUIRun() {
		if(owner.activity.isActivityAlive()){
			phpResult.dispatch(callback);
		}
		
	}

	@Override
	public void onThreadRun() {
		String method = "Gifts.useProperty";
		TreeMap<String, Object> paras = new TreeMap<String, Object>();
		// 取得用户使用道具id，并进行使用
		paras.put("ddcard", itemId);
		post.setMode(0);
		post.execute(phpResult, method, paras, 10000);// 大的超时
		AppLog.logInfoMessage(this, "获取*购买* 后使用道具 vip method--------------------->"
				+ method);
		AppLog.logInfoMessage(this, "获取*购买* 后使用道具  vip result------------->"
				+ phpResult.response.toString());
		// handleUseResult may turn this 0 into -2 when the reply lacks ret or desc, and the
		// callback sees that code.
		if (phpResult.resultCode == 0) {
			owner.handleUseResult(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
