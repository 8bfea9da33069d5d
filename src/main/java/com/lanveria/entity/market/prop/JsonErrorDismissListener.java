/*
 * Click handler for the failure popup that PurchaseResultCallback opens from onJsonError; every
 * button value is ignored, so nothing follows the popup.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class JsonErrorDismissListener implements ClickCallback {
	final PurchaseResultCallback parent;
	JsonErrorDismissListener(PurchaseResultCallback cb) {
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
