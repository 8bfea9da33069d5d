/*
 * Background task that loads the user's initial data. onThreadRun posts System.loadInit with an
 * empty parameter map and 20000 as its timeout, and when resultCode is 0 passes the result to
 * activity.handleUserInfoResponse on that worker thread; onAfterUIRun then forwards phpResult to
 * the callback on the UI thread. A back press aborts both requests and reports onAbort to the
 * callback.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class UserInfoLoadTask extends BackgroundTask {
	
	PhpRequest post;
	PhpRequest abortPost;
	
	private final TaskCallback callback;
	PhpResult phpResult;
	
	final UserInfoActivity activity;
	
	UserInfoLoadTask(UserInfoActivity activity, TaskCallback callback) {
		super();
		phpResult = new PhpResult();
		post = new PhpRequest();
		abortPost = new PhpRequest();
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	// 此方法运行在UI线程
	public void onAfterUIRun() {
		if (callback != null) {
			phpResult.notifyCallback(callback);
		}
	}
	
	@Override
	// 此方法运行在新建的线程中
	public void onThreadRun() {
		TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
		post.setMode(0);
		post.request(phpResult, "System.loadInit", treeMap, 20000);
		// A nonzero resultCode skips handleUserInfoResponse, but onAfterUIRun still notifies the
		// callback with that result.
		if (phpResult.resultCode == 0) {
			// 获取数据
			activity.handleUserInfoResponse(phpResult);
		}
	}
	
	@Override
	// 此方法运行在UI线程
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		
		if (abortPost != null) {
			abortPost.abort();
		}
		
		if (callback != null) {
			callback.onAbort("");
		}
	}
}
