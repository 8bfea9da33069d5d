/*
 * Passes a bet amount chosen in the amount picker to the slot popup after ending timed statistics
 * record 11055.
 */
package com.solratro;

import com.lanveria.common.upload.StatUploader;

class BetAmountListener implements AmountSelectListener {
	final TigerPopup host;
	 BetAmountListener( TigerPopup popup) {
		host = popup;
	}

	@Override
	public void onAmountSelected( int amount) {
		StatUploader.endTimedRecord(11055, false);
		host.setBetAmount(amount);
	}
}
