/*
 * Background task that requests the servers for one table id through Tables.getServersInfoByTid,
 * with no retries and a 15000 timeout, then hands phpResult to the callback on the UI thread. A
 * back press aborts the request and calls onAbort.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class GetServersInfoTask extends BackgroundTask {

	final ShopManager owner;

	private final int tid;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	GetServersInfoTask(ShopManager owner, int tid, TaskCallback callback) {
		this.owner = owner;
		this.tid = tid;
		this.callback = callback;
	}
	
	@Override
	public void onAfterUIRun() {
		phpResult.dispatch(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap requestParams = new TreeMap();
		requestParams.put("tid", tid);
		
		post.setRetryCount(0);
		post.request(phpResult,
				"Tables.getServersInfoByTid",
				requestParams,
				15000);
		// A reply that applyTableServer rejects is turned into resultCode -2, so the callback sees
		// it as a failure.
		if(phpResult.resultCode == 0){
			if (!PhpHelper.applyTableServer(phpResult)) {
				// 值错误
				phpResult.resultCode=-2;
			} 
		}
		
	}

	@Override
	public void onUIBackPressed() {
		if(post!=null){
			post.abort();
		}
		callback.onAbort("");
	}
}
