/*
 * Holds the values captured when the confirmation popup opened and submits them through the
 * dialog's requestPurchase.
 */
package com.lanveria.entity.market.truemoney;

import com.lanveria.common.ClickCallback;

class ConfirmPurchaseListener implements ClickCallback {
	private final int price;

	private final String cardNumber;
	final BuyButtonListener buyListener;
	private final int type;

	ConfirmPurchaseListener(BuyButtonListener parent, int price,
			String cardNumber, int type) {
		this.buyListener = parent;
		this.price = price;
		this.cardNumber = cardNumber;
		this.type = type;
	}

	public void onClick(int which, int buttonOrdinal) {
		// Only button ordinal 0 submits; any other ordinal does nothing.
		switch (buttonOrdinal) {
		case 0:
			buyListener.owner.requestPurchase(price, cardNumber, type);
		default:
			break;
		}
	}
}
