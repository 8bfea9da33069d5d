/*
 * Sends the create-order request for one product and hands the outcome to a TaskCallback. The
 * result goes through a PhpResult that onThreadRun fills and onAfterUIRun reports.
 */
package com.lanveria.entity.market.mol;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CreateOrderTask extends BackgroundTask {
	final MolActivity activity;
	PhpResult orderResult = new PhpResult();
	private final TreeMap params;
	private final String page;
	private final com.lanveria.TaskCallback callback;
	
	CreateOrderTask(MolActivity activity, TreeMap params, String page, com.lanveria.TaskCallback callback) {
		this.activity = activity;
		this.params = params;
		this.page = page;
		this.callback = callback;
	}
	
	@Override
	public void onAfterUIRun() {
		orderResult.notifyCallback(callback);
	}
	@Override
	public void onThreadRun() {
		// page is the product id string that requestOrder passes in.
		String productUrl = PhpHelper.createPayOrderTo(params, page, "create_order_new.php");
		// Parsing can fail but leave the code non-negative, for an empty response or RET 0 without
		// a URL. In that case the code is forced to -1 so the callback sees a failure, while the
		// -2 and -3 codes set by the parser are kept.
		if (!activity.parseOrderResponse(orderResult, productUrl)
				&& orderResult.resultCode >= 0) {
			orderResult.resultCode = -1;
		}
	}
	@Override
	public void onUIBackPressed() {
	
	}
}
