/*
 * Confirm handler (value 0) for the success popup shown for codes other than 10, 12, 13 and 15. It
 * reloads system data and hands the purchase code on to PurchaseSuccessCallback.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class PurchaseSuccessListener implements ClickCallback {
	final PurchaseResultCallback parent;
	private final int buyCode;
	PurchaseSuccessListener(PurchaseResultCallback cb, int code) {
		parent = cb;
		buyCode = code;
	}
	
	@Override
	public void onClick(int mID, int value) {
		switch (value) {
		case 0: // 使用
			parent.adapter.pageController.loadSystemInit(parent.adapter.activity, new PurchaseSuccessCallback(PurchaseSuccessListener.this,buyCode));	
			break;
		default:
			break;
		}
	}
}
