/*
 * Click handler for the purchase-failed popup that PurchaseResultCallback opens from onFailed;
 * every button value is ignored, so nothing follows the popup.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class FailedDismissListener implements ClickCallback {
	final PurchaseResultCallback parent;
	FailedDismissListener(PurchaseResultCallback cb) {
		parent = cb;
	}
	
	@Override
	public void onClick(int mID, int value) {
		switch (value) {
		case 0:
			break;
		default:
			break;
		}
	}
}
