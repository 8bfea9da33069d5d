/*
 * Sends Gifts.useProperty for one prop id and hands a successful reply to
 * PropManager.handleUseResult. The 100017 report session is closed with end_time whether the call
 * succeeded or not. PropManager.useDdCard records that session's start_time and prop_id before
 * queuing this task.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;

import java.util.TreeMap;

class UsePropTask extends BackgroundTask {

	private final int ddCard;
	private final com.lanveria.TaskCallback listener;
	final PropManager manager;
	com.lanveria.php.PhpResult phpResult = new com.lanveria.php.PhpResult();
	com.lanveria.php.PhpRequest post = new com.lanveria.php.PhpRequest();

	UsePropTask(PropManager manager, int productId,
			com.lanveria.TaskCallback mTaskCallback) {
		this.manager = manager;
		ddCard = productId;
		listener = mTaskCallback;
	}

	@Override
	public void onAfterUIRun() {
		if (manager.isUiAvailable()) {
			phpResult.notifyCallback(listener);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> param = new TreeMap<String, Object>();

		param.put("ddcard", ddCard);
		post.setRetryCount(0);
		// Ten-second timeout, no retries; the 100017 passed to send matches the report session
		// used below.
		post.send(phpResult, "Gifts.useProperty", param, 10 * 1000,
				100017);

		AppLog.logDebugMessage(this, "获取*购买* 后使用道具 vip method--------------------->Gifts.useProperty");
		AppLog.logDebugMessage(this, "获取*购买* 后使用道具  vip result------------->"
				+ (phpResult.response.toString()));
		if (phpResult.resultCode == 0) {
			manager.handleUseResult(phpResult);

		} else {
			// A failed request records ret_code as the string "1", while handleUseResult records
			// the int 1 on its own failures.
			UploadReporter.sessionFor(100017).recordParam(100017,
					"ret_msg", phpResult.response, false, 1);
			UploadReporter.sessionFor(100017).recordParam(100017,
					"ret_code", "1", false);

		}
		UploadReporter.sessionFor(100017).recordParam(100017,
				"end_time", System.currentTimeMillis() / 1000L, true);

	}

	@Override
	public void onUIBackPressed() {
	}
}
