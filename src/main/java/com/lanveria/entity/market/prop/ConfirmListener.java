/*
 * Popup click handler that calls the owning PropManager's onConfirmed when the button value is 0
 * and ignores every other value.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.common.ClickCallback;

class ConfirmListener implements ClickCallback {
	final PropManager manager;
	ConfirmListener(PropManager helper) {
		manager = helper;
	}
	
	@Override
	public void onClick(int mID, int value) {
		switch (value) {
		case 0:
			manager.onConfirmed();
			break;

		default:
			break;
		}
	}
	
}
