/*
 * Applies an amount chosen by the user as the slot popup's bet, after ending timed stat record
 * 11051.
 */
package com.solratro;

import com.lanveria.common.upload.StatUploader;

class ItemSelectListener implements AmountSelectListener {

	final HallTigerPopup popup;

	ItemSelectListener(final HallTigerPopup tigerPopup2) {
		popup = tigerPopup2;
	}

	@Override
	public void onAmountSelected(int amount) {
		StatUploader.endTimedRecord(11051, false);
		popup.setBetAmount(amount);
	}
}
