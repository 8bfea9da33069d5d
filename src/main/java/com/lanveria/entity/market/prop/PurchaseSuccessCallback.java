package com.lanveria.entity.market.prop;

import android.widget.LinearLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsListResponse;

/**
 * Completion callback for the system reload that PurchaseSuccessListener starts. On success it
 * redraws the balance in money_lay from MessageManager, and for one purchase code it also reloads
 * the goods list. Abort and every error callback do nothing.
 */
class PurchaseSuccessCallback implements TaskCallback {
	final PurchaseSuccessListener parent;
	private final int buyCode;
	PurchaseSuccessCallback(PurchaseSuccessListener l, int code) {
		parent = l;
		buyCode = code;
	}
	@Override
	public void onAbort(String cause) {
	}
	
	@Override
	public void onSucceed() {
		PriceUtil.showMoney(MessageManager.getInstance().getMoney(), parent.parent.adapter.activity,
				(LinearLayout)parent.parent.adapter.activity.findViewById(R.id.money_lay));
		// Only code 172 reloads the list. The removal must come before requestVipData, whose fetch
		// has caching enabled, or the stored list could be reused; other codes keep the cached
		// list.
		if (buyCode == 172) {
			// drop the cached goods list and load it again
			Prefs.removeModel(GoodsListResponse.class, 4);
			parent.parent.adapter.activity.requestVipData();
		}
	}
	

	@Override
	public void onFailed() {
	}

	@Override
	public void onJsonError(String errmsg) {
	}

	@Override
	public void onUserDefineError(int errc, String errmsg) {
	}
	
	@Override
	public void onNetWorkError(String errmsg) {
	}
}
