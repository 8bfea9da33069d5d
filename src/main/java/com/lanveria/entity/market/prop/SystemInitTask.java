/*
 * Runs System.loadInit with an empty parameter map and a 20000 timeout. A successful reply goes to
 * PropManager.applyUserInfo, and the callback is notified if one was given and the activity can
 * still show it.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;

import java.util.TreeMap;

class SystemInitTask extends BackgroundTask {

	com.lanveria.php.PhpRequest post = new PhpRequest();
	private final com.lanveria.TaskCallback listener;
	com.lanveria.php.PhpRequest secondPost = new PhpRequest();
	com.lanveria.php.PhpResult phpResult = new com.lanveria.php.PhpResult();
	final PropManager manager;

	SystemInitTask(PropManager manager, com.lanveria.TaskCallback mTaskCallback) {
		this.manager = manager;
		listener = mTaskCallback;
	}

	@Override
	public void onAfterUIRun() {
		// The listener is optional here, unlike in the buy tasks; a back press likewise skips
		// onAbort when it is null.
		if (manager.mActivity.isUiAvailable() && listener != null) {
			phpResult.notifyCallback(listener);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();

		post.setRetryCount(0);
		post.send(phpResult, "System.loadInit", param, 20000);
		if (phpResult.resultCode == 0) {
			manager.applyUserInfo(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		if (secondPost != null) {
			secondPost.abort();
		}
		if (listener != null) {
			listener.onAbort("");
		}
	}
}
