/*
 * Handles the confirmation popup for a type 0 item. Button index 0 submits the exchange with null
 * contact details, and any other index does nothing.
 */
package com.lanveria.entity.match;

import com.lanveria.common.ClickCallback;

class ConfirmClickCallback implements ClickCallback {

	final ExchangeItemClickListener parent;
	private final ChangeIntegralItem item;

	ConfirmClickCallback(ExchangeItemClickListener parent, ChangeIntegralItem item) {
		this.parent = parent;
		this.item = item;
	}

	public void onClick(int windowId, int buttonIndex) {
		if (buttonIndex == 0) {
			parent.adapter.activity.dataModel.exchangeGift(
					parent.adapter.shareCallback, item.type, item.id, null,
					null, null);
		}
	}

}
