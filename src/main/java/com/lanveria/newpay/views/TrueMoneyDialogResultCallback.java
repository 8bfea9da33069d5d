/*
 * Answers the confirm popup. Button index 0 passes the card number captured at submit time to the
 * dialog's callback, and does nothing when that callback is null. Other indexes are ignored.
 */
package com.lanveria.newpay.views;

import com.lanveria.common.ClickCallback;

class TrueMoneyDialogResultCallback implements ClickCallback {
	final TrueMoneyDialogSubmitListener parent;
	private final String cardNumber;
	TrueMoneyDialogResultCallback(TrueMoneyDialogSubmitListener parent, String cardNumber) {
		this.parent = parent;
		this.cardNumber = cardNumber;
	}

	@Override
	public void onClick(int popupId, int which) {
		switch(which){
		case 0: 
			if(parent.dialog.callback==null)
				return;
			parent.dialog.callback.onResult(cardNumber);
			break;
		}
	}
}
