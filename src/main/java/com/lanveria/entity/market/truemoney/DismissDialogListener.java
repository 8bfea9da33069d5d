/*
 * Button callback for the success popup; its switch has only a default branch, so a press does
 * nothing here.
 */
package com.lanveria.entity.market.truemoney;

import com.lanveria.common.ClickCallback;

class DismissDialogListener implements ClickCallback {
	final OrderResultCallback parent;

	DismissDialogListener(OrderResultCallback parent) {
		this.parent = parent;
	}

	public void onClick(int which, int button) {
		switch (button) {
		default:
			break;
		}
	}
}
