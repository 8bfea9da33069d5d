/*
 * Requests the user's payment history with Payment.getUserPayment and has UserInfoManager parse it
 * into its purchase records. On success it then starts a FetchUserFieldTask to refresh the cached
 * profile fields. The callback gets phpResult, carrying any code the parser set, only when the
 * activity UI is available.
 */
package com.lanveria.entity.userinfo;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class PaymentRecordsTask extends BackgroundTask {
	final UserInfoManager owner;
	private final TaskCallback callback;
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();

	PaymentRecordsTask(UserInfoManager owner, TaskCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (owner.activity.isUiAvailable()) {
			phpResult.dispatch(callback);
		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> paras = new TreeMap<String, Object>();
		paras.put("mid", MessageManager.getInstance().getMid());
		paras.put("showbypay", 1);
		post.setMode(0);
		post.execute(phpResult, "Payment.getUserPayment", paras, 15000);
		AppLog.logInfoMessage(this, "用户的购买记录信息  method--------------------->"
				+ "Payment.getUserPayment");
		// parsePurchaseRecords runs only on code 0, so after a failed request the purchase list
		// keeps its previous content.
		if (phpResult.resultCode == 0) {
			// 解析用户的购买记录信息
			owner.parsePurchaseRecords(phpResult);
			// 刷新一下宝宝的信息
			owner.refreshBabyInfo(owner.activity);
		}
	}

	@Override
	public void onUIBackPressed() {
		if(post != null) {
			post.abort();
		}
		callback.onAbort("");
	}
}
