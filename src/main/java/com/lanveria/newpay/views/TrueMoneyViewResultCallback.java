/*
 * When the confirm popup reports button index 0, starts payment with the card number captured when
 * submit was pressed. Other indexes do nothing.
 */
package com.lanveria.newpay.views;

import com.lanveria.common.ClickCallback;

class TrueMoneyViewResultCallback implements ClickCallback{

	final TrueMoneyViewSubmitListener parent;
	private final String cardNumber;
	TrueMoneyViewResultCallback(TrueMoneyViewSubmitListener parent, String cardNumber) {
		this.parent = parent;
		this.cardNumber = cardNumber;
	}

	@Override
	public void onClick(int popupId, int which) {
		switch(which){
		case 0: 
			parent.view.payWithCard(cardNumber);
			break;
		}
	}
}
