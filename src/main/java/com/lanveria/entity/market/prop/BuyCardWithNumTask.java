/*
 * Follows the same Gifts.buyCard flow as the single-card task, except that num comes from the
 * caller instead of being fixed at 1. The reply goes through PropManager.parseBuyCardResult, which
 * stores flag and ddCard on the shared manager. The outcome reaches the callback on the UI thread
 * only while the activity is available.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.BackgroundTask;

import java.util.TreeMap;

class BuyCardWithNumTask extends BackgroundTask {

	private final int ddCard;
	private final int num;
	private final com.lanveria.TaskCallback listener;
	final PropManager manager;
	com.lanveria.php.PhpResult phpResult = new com.lanveria.php.PhpResult();
	com.lanveria.php.PhpRequest post = new com.lanveria.php.PhpRequest();

	BuyCardWithNumTask(PropManager manager2, int productId, int mNum,
			com.lanveria.TaskCallback mTaskCallback) {
		manager = manager2;
		ddCard = productId;
		num = mNum;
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
		param.put("tomid", 0);
		param.put("moneytype", 1);
		// 数量
		param.put("num", num);
		post.setRetryCount(0);
		post.send(phpResult, "Gifts.buyCard", param, 10000);
		if (phpResult.resultCode == 0) {
			if (!manager.parseBuyCardResult(phpResult)) {
				// A transport success whose reply lacks a ret object is turned into -2, so it
				// still reaches the callback as a failure.
				phpResult.resultCode = -2;
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null)
			post.abort();
		listener.onAbort("");
	}
}
