/*
 * Loads the user's in-use and unused prop lists with two Gifts.getUserPropList requests that
 * differ only in type, and parses both into UserInfoManager's item list. The two requests run one
 * after the other in onThreadRun, each on its own PhpRequest and PhpResult. Afterwards the task
 * refreshes user info and reports to the callback through usedResult.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class LoadPropListsTask extends BackgroundTask {
	// 获取
	PhpRequest post;
	PhpRequest unusedPost;
	final UserInfoManager owner;
	PhpResult usedResult, unusedResult;

	private final TaskCallback callback;


	LoadPropListsTask(UserInfoManager owner, TaskCallback callback) {
		this.post = new PhpRequest();
		this.unusedPost = new PhpRequest();
		this.usedResult = new PhpResult();
		this.unusedResult = new PhpResult();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// User info is refreshed and the callback fired only while the activity is alive;
		// otherwise the callback gets nothing.
		if(owner.activity.isActivityAlive()){
			 // 刷新用户的信息
            owner.refreshUserInfo();
            usedResult.dispatch(callback);
		}

	}

	@Override
	public void onThreadRun() {
		String method = "Gifts.getUserPropList";
		TreeMap<String, Object> paras = new TreeMap<String, Object>();
		paras.put("fmid", MessageManager.getInstance().getMid());
		paras.put("type", 1); // 0未使用道具 1使用中获取
		paras.put("pg", 1);
		post.setMode(0);
		post.execute(usedResult, method, paras, 15000);// 大的超时
		AppLog.logInfoMessage(LoadPropListsTask.this, "获取使用中的道具信息");

		// The same paras map is reused, and only type changes, from 1 to 0.
		paras.put("type", 0); // 0未使用道具 1使用中获取
		unusedPost.setMode(0);
		unusedPost.execute(unusedResult, method, paras, 15000);// 大的超时
		AppLog.logInfoMessage(LoadPropListsTask.this, "获取使用中的道具信息");

		// Unused items must be parsed first: parseUnusedItems installs a new item list and
		// parseUsedItems appends to it, so the reverse order would drop the in-use entries.
		// Nothing is parsed unless both requests returned 0.
		if (usedResult.resultCode == 0 && unusedResult.resultCode == 0) {

			// 解析用户未使用的道具列表
			owner.parseUnusedItems(unusedResult);
			// 解析用户使用中的道具列表
			
				owner.parseUsedItems(usedResult);
		}
		// Folds both codes into usedResult, the object the callback is dispatched from: 0 and 0
		// give 0, while 0 and -3 give -3.
		usedResult.resultCode = usedResult.resultCode + unusedResult.resultCode;
	}

	@Override
	public void onUIBackPressed() {
		if(post != null) {
			post.abort();
		}
		
		callback.onAbort("");
	}
}
