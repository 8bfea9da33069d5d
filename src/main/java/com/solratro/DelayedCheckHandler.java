/*
 * Delayed message that pulls the slot popup's lever. If skipNextResult is set, that one pull is
 * skipped instead and the flag is cleared.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class DelayedCheckHandler extends AppMessage {

	final HallTigerPopup popup;

	DelayedCheckHandler(final HallTigerPopup tigerPopup2, final int i,
			final Object obj) {
		super(i, obj);
		popup = tigerPopup2;
	}

	@Override
	public void onMsg(int what, Object data) {
		if (popup.skipNextResult) {
			popup.skipNextResult = false;
		} else {
			popup.lagan.pull();
		}
	}
}
