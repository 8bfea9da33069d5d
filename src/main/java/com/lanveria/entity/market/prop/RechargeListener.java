/*
 * Confirm handler (value 0) for the success popup shown for codes 10, 12, 13 and 15. It reloads
 * system data, after which MoneyRefreshCallback redraws the balance.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class RechargeListener implements ClickCallback {
	final PurchaseResultCallback parent;
	RechargeListener(PurchaseResultCallback cb) {
		parent = cb;
	}
	
	@Override
	public void onClick(int mID, int value) {
		switch (value) {
		case 0: // 使用
			parent.adapter.pageController.loadSystemInit(parent.adapter.activity, new MoneyRefreshCallback(RechargeListener.this));	
			break;
		default:
			break;
		}
	}
}
