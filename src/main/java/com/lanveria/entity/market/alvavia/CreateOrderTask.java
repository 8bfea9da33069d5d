/*
 * Sends the create-order request in the task's thread step and passes the outcome to a
 * TaskCallback in the after-UI step. onThreadRun posts params and apiPath to create_order.php. It
 * then lets AlvaviaChipsView.parseOrderResponse store the order id or set an error code.
 * onAfterUIRun hands the filled response to dispatch.
 */
package com.lanveria.entity.market.alvavia;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

// 创建订单
class CreateOrderTask extends BackgroundTask {
	final AlvaviaChipsView panel;

	CreateOrderTask(AlvaviaChipsView panel, TreeMap map, String id, TaskCallback callback) {
		this.panel = panel;
		this.params = map;
		// Holds the product id string that startOrder passes as idStr.
		apiPath = id;
		this.callback = callback;
	}

	private final TreeMap params;
	private final String apiPath;
	private final TaskCallback callback;
	/**
	 * Filled during onThreadRun and read in onAfterUIRun.
	 */
	PhpResult response = new PhpResult();

	@Override
	public void onThreadRun() {
		String orderRet = PhpHelper.createPayOrderTo(params, apiPath,
				"create_order.php");
		boolean ret = panel.parseOrderResponse(response, orderRet);
		if (!ret && response.resultCode >= 0) {
			// A parse failure that set no code of its own becomes -1; -2 or -3 set by
			// parseOrderResponse are kept.
			response.resultCode = -1;
		}
	}

	@Override
	public void onUIBackPressed() {
	}

	@Override
	public void onAfterUIRun() {
		response.dispatch(callback);
	}
}
