/*
 * Background task that requests one SNG game zone for a table money in onThreadRun and applies the
 * table info when resultCode is 0. It then hands the result to the callback in onAfterUIRun. A
 * back press aborts the request and reports onAbort.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ZoneSngTask extends BackgroundTask {
	final ShopManager shop;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final int tableMoney;

	ZoneSngTask(ShopManager manager, int money, TaskCallback callback) {
		this.shop = manager;
		this.tableMoney = money;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		phpResult.notifyCallback(callback);
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> postData = new TreeMap<>();
		postData.put("tablemoney", tableMoney);
		postData.put("ttype", 4);

		post.setMode(0);
		// The timeout argument is 5000 * 3 = 15000.
		post.request(phpResult, "Tables.getOneGameZoneSng", postData, 5000 * 3,
				100005);
		if (phpResult.resultCode == 0) {
			PhpHelper.applyTableInfo(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		// onAbort is called on every back press, whether or not the request had already finished.
		callback.onAbort("");
	}
}
