/*
 * Buys one card: Gifts.buyCard is sent off the UI thread and PropManager parses the reply. Back on
 * the UI thread, the result goes to the callback only if the activity can still show it. Back
 * press aborts the request and sends onAbort to the listener.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.BackgroundTask;

import java.util.TreeMap;

class BuyCardTask extends BackgroundTask {

	private final int ddCard;
	private final com.lanveria.TaskCallback listener;
	final PropManager manager;
	com.lanveria.php.PhpResult phpResult = new com.lanveria.php.PhpResult();
	com.lanveria.php.PhpRequest post = new com.lanveria.php.PhpRequest();

	BuyCardTask(PropManager manager2, int productId,
			com.lanveria.TaskCallback mTaskCallback) {
		manager = manager2;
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
		param.put("tomid", 0);
		param.put("moneytype", 1);
		// 数量
		param.put("num", 1);
		post.setRetryCount(0);
		// There are no retries and the timeout is 10000. A nonzero resultCode skips parsing and is
		// passed on unchanged.
		post.send(phpResult, "Gifts.buyCard", param, 10000);
		if (phpResult.resultCode == 0) {
			if (!manager.parseBuyCardResult(phpResult)) {
				// A successful call whose reply has no ret object becomes -2, so the callback sees
				// a failure.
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
