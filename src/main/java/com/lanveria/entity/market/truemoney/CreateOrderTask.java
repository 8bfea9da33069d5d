/*
 * Builds the create_order.php request in onThreadRun and has the dialog parse the reply into
 * response. Then, in onAfterUIRun, it dispatches that response to the callback.
 */
package com.lanveria.entity.market.truemoney;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpHelper;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class CreateOrderTask extends BackgroundTask {
	final TrueMoneyPurchaseDialog owner;
	PhpResult response = new PhpResult();
	private final String orderKey;
	private final TaskCallback callback;
	private final TreeMap params;

	CreateOrderTask(TrueMoneyPurchaseDialog owner, TreeMap params,
			String orderKey, TaskCallback callback) {
		this.owner = owner;
		this.params = params;
		this.orderKey = orderKey;
		this.callback = callback;
	}

	public void onAfterUIRun() {
		response.dispatch(this.callback);
	}

	public void onThreadRun() {
		String url = PhpHelper.createPayOrderTo(params, this.orderKey,
				"create_order.php");
		// The failure message and code -2 are preset so the callback reports failure unless
		// parseCardResponse replaces them.
		owner.resultMessage = "ไม่สามารถดำเนินการเติมเงินได้ \nกรุณาทำการระบุรหัสบัตรเงินสดใหม่อีกครั้ง";
		this.response.resultCode = -2;
		owner.parseCardResponse(this.response, url);
	}

	public void onUIBackPressed() {

	}
}
