package com.solratro;

import com.lanveria.common.AppMessage;

/**
 * Delayed message that puts the lever back to its rest state.
 */
class ResetHandler extends AppMessage {

	final TigerPopup2 popup;

	ResetHandler(final TigerPopup2 tigerPopup2, final int i, final Object obj) {
		super(i, obj);
		popup = tigerPopup2;
	}

	@Override
	public void onMsg(int what, Object data) {
		popup.lagan.reset();
	}
}
