/*
 * Completion callback for the system reload that RechargeListener starts after a successful
 * purchase. On success it redraws the balance in the activity's money_lay from MessageManager's
 * current money. It reaches that activity through RechargeListener, then PurchaseResultCallback,
 * then the adapter. Abort and every error callback do nothing, so the old balance stays on screen.
 */
package com.lanveria.entity.market.prop;

import android.widget.LinearLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.message.MessageManager;

class MoneyRefreshCallback implements TaskCallback {
	final RechargeListener parent;
	MoneyRefreshCallback(RechargeListener listener) {
		parent = listener;
	}
	
	@Override
	public void onAbort(String cause) {
	}
	
	@Override
	public void onSucceed() {
		PriceUtil.showMoney(MessageManager.getInstance().getMoney(), parent.parent.adapter.activity,
				(LinearLayout)parent.parent.adapter.activity.findViewById(R.id.money_lay));
	}
	@Override
	public void onFailed() {}
	@Override
	public void onJsonError(String errmsg) {}
	@Override
	public void onUserDefineError(int errc, String errmsg) {}
	@Override
	public void onNetWorkError(String errmsg) {}
}
