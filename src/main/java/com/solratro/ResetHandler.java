/*
 * Resets the slot popup's lever when its message is handled, ignoring the what and data values.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class ResetHandler extends AppMessage {

	final HallTigerPopup popup;

	ResetHandler(final HallTigerPopup tigerPopup2, final int i, final Object obj) {
		super(i, obj);
		popup = tigerPopup2;
	}

	@Override
	public void onMsg(int what, Object data) {
		popup.lagan.reset();
	}
}
