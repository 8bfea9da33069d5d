/*
 * Loads the user's props with two Gifts.getUserPropList calls that differ only in type (1, then
 * 0). Both replies are parsed into PropManager's shared propList, and amount, ret_code and
 * end_time are recorded in the report session keyed 100016. Because both parse methods only
 * append, the caller clears propList before starting this task. On the UI thread, user fields are
 * then refreshed and the callback gets the combined result code.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class PropListLoadTask extends BackgroundTask {

	com.lanveria.php.PhpRequest post = new PhpRequest();
	private final com.lanveria.TaskCallback listener;
	com.lanveria.php.PhpRequest secondPost = new PhpRequest();
	com.lanveria.php.PhpResult result = new com.lanveria.php.PhpResult();
	com.lanveria.php.PhpResult tempresult = new PhpResult();
	final PropManager manager;

	PropListLoadTask(PropManager manager, com.lanveria.TaskCallback mTaskCallback) {
		this.manager = manager;
		listener = mTaskCallback;
	}

	@Override
	public void onAfterUIRun() {
		if (manager.isUiAvailable()) {
			manager.refreshUserFields(manager.getActivity());
			this.result.notifyCallback(listener);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();
		param.put("fmid", MessageManager.getInstance().getMid());
		param.put("type", 1);
		param.put("pg", 1);
		post.setRetryCount(0);
		param.put("showbypay", 1);
		post.send(result, "Gifts.getUserPropList", param, 15000,
				100016);
		AppLog.logDebugMessage(this, "获取使用中的道具信息");
		// The same map is reused, so only type changes; fmid, pg and showbypay carry over to the
		// second call.
		param.put("type", 0);
		secondPost.setRetryCount(0);
		secondPost.send(tempresult, "Gifts.getUserPropList", param, 15000,
				100016);
		AppLog.logDebugMessage(this, "获取未使用的道具信息");
		if (this.result.resultCode == 0
				&& tempresult.resultCode == 0) {
			int cont = manager.parseUnusedProps(tempresult);
			int use_cont = manager.parseUsedProps(this.result);

			UploadReporter.sessionFor(100016).recordParam(
					100016, "amount", cont + use_cont, false);
			UploadReporter.sessionFor(100016).recordParam(
					100016, "ret_code", 0, true);
		} else {
			UploadReporter.sessionFor(100016).recordParam(
					100016, "ret_code", 1, false);
			UploadReporter.sessionFor(100016).recordParam(
					100016, "amount", 0, false);
		}

		// The second code is added into the first, so the callback sees a failure from the second
		// call too. For example, 0 from the first and -3 from the second give -3.
		this.result.resultCode += tempresult.resultCode;
		UploadReporter.sessionFor(100016).recordParam(
				100016, "end_time",
				System.currentTimeMillis() / 1000L, true);
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		listener.onAbort("");
	}
}
