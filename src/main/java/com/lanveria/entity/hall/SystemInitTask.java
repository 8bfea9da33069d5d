/*
 * Performs the System.init request. On success it saves the user info and fetches the user field
 * through the hall loader. It then runs phone info upload, full config, binding config and money
 * sync, whether or not init succeeded. The callback receives the System.init result. A back press
 * aborts both request objects before reporting an abort.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class SystemInitTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	private final TaskCallback callback;
	PhpRequest post = new PhpRequest();

	PhpRequest secondaryPost = new PhpRequest();
	final HallDataLoader hall;

	SystemInitTask(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();

		post.setMode(0);
		post.request(phpResult, "System.init", params, 20000, false, 100003);

		// System.init
		if (phpResult.resultCode == 0) {
			// Saving user info comes before fetchUserField. Both depend on a successful init.
			hall.saveUserInfo(phpResult);
			hall.fetchUserField();
		}
		// These follow-up steps run even after a failed init, so each must work without the saved
		// user info.
		hall.uploadPhoneInfo();
		PhpHelper.applyFullConfig();
		hall.fetchBindingConf();
		hall.syncMoney();

	}

	@Override
	public void onAfterUIRun() {
		phpResult.notifyCallback(callback);
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		if (secondaryPost != null) {
			secondaryPost.abort();
		}
		callback.onAbort("");
	}
}
