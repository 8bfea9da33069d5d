/*
 * Popup callback that places the order once the user confirms the amount.
 */
package com.lanveria.entity.market.mol;

import com.lanveria.common.ClickCallback;

class ConfirmClickListener implements ClickCallback {
	final BuyButtonListener owner;
	private final int amount;
	private final int type;
	
	ConfirmClickListener(BuyButtonListener owner, int amount, int type) {
		this.owner = owner;
		this.amount = amount;
		this.type = type;
	}
	
	@Override
	public void onClick(int id, int type) {
		// The switch reads the callback's own type argument, which hides the field. Only 0 calls
		// buy, passing the stored amount and the option kept in this.type.
		switch(type) {
		case 0:
			owner.activity.buy(amount, this.type);
			break;
		default:
			break;
		}
	}
	
}
