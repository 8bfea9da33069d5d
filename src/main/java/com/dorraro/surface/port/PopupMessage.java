/*
 * On delivery, onMsg ignores its arguments and calls closePopupWindow(103) on the owning painter's
 * activity.
 */
package com.dorraro.surface.port;

import com.lanveria.common.AppMessage;

class PopupMessage extends AppMessage {
	final ChipInPainter owner;

	PopupMessage(ChipInPainter painter, int what, Object obj) {
		super(what, obj);
		this.owner = painter;
	}

	public void onMsg(int what, Object obj) {
		owner.activity.closePopupWindow(103);
	}
}
