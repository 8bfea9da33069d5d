/*
 * Creates a pay order in two phases. onThreadRun posts the params and item id to create_order.php,
 * parses the reply into the page and sets result to -1 on any failure. onAfterUIRun then passes
 * result to the callback.
 */
package com.lanveria.entity.market.jmt;

import com.lanveria.RequestCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class OrderCreateTask extends BackgroundTask {
	final ChipPurchasePage page;
	private final TreeMap params;
	private final String sign;
	private final RequestCallback callback;

	/**
	 * Shared by the two phases: onThreadRun fills it and onAfterUIRun reads it.
	 */
	PhpResult result = new PhpResult();
	
	OrderCreateTask(ChipPurchasePage page, TreeMap params, String itemIdentify, RequestCallback callback) {
		this.page = page;
		this.params = params;
		this.sign = itemIdentify;
		this.callback = callback;
	}
	
	public void onUIBackPressed() {
	}

	public void onAfterUIRun() {
		result.notifyCallback(callback);
	}

	public void onThreadRun() {
		String res = PhpHelper.createPayOrderTo(params, sign, "create_order.php");
		boolean succeed = page.parseOrderResponse(result, res);
		if (!succeed)
			result.resultCode = -1;
	}
}
