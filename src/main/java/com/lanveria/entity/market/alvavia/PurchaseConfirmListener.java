/*
 * Starts the order when the confirmation popup's button with index 0 is pressed, passing the
 * panel's stored price and the adapter's current type; other indices do nothing.
 */
package com.lanveria.entity.market.alvavia;

import com.lanveria.common.ClickCallback;

class PurchaseConfirmListener implements ClickCallback {
	final PurchaseClickListener clickListener;

	PurchaseConfirmListener(PurchaseClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(int tag, int index) {
		switch (index) {
		case 0:
			// Clearing orderId first keeps an order number from an earlier purchase from being
			// read if this order fails.
			clickListener.adapter.panel.orderId = "";
			clickListener.adapter.panel.startOrder(
					clickListener.adapter.panel.price,
					clickListener.adapter.type);
			break;
		}
	}

}
