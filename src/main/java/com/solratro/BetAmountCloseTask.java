/*
 * Delayed message that closes the amount popup, whose close reports the selected amount to its
 * listener.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class BetAmountCloseTask extends AppMessage {
	final BetAmountItemClickListener clickListener;
	
	BetAmountCloseTask(BetAmountItemClickListener listener, int what,
			Object obj) {
		super(what, obj);
		this.clickListener = listener;
	}

	@Override
	public void onMsg(int what, Object obj) {		
		clickListener.popup.close();	
	}
}
