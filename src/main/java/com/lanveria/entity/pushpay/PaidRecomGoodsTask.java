/*
 * Loads the paid-recommendation goods on a background thread: it posts "Goods.getPaidRecomGoods"
 * with trigger 1 and a 10-second timeout. On a zero result code, PushPayData.parseResult stores
 * goods, message and description before the callback is notified on the UI thread.
 */
package com.lanveria.entity.pushpay;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.lanveria.TaskCallback;

import java.util.TreeMap;

class PaidRecomGoodsTask extends BackgroundTask {
	final PushPayData loader;
	private final TaskCallback callback;
	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();

	PaidRecomGoodsTask(PushPayData loader, TaskCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// Once the activity is finishing, no callback fires at all, neither success nor failure.
		if (!loader.context.isFinishing()) {
			response.notifyCallback(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> pureParams = new TreeMap<String, Object>();
		pureParams.put("trigger", 1);
		post.setMode(0);
		post.execute(response, "Goods.getPaidRecomGoods", pureParams, 10000);
		if (response.resultCode == 0) {
			loader.parseResult(response);
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		callback.onAbort("");
	}

}
