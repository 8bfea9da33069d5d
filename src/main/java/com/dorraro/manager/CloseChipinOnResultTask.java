package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes four fixed popup IDs; closing one that is not open is left to closePopupWindow.
 */
class CloseChipinOnResultTask extends AppMessage {
	final RoomMessageHandler owner;

	CloseChipinOnResultTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		owner.roomActivity.closePopupWindow(101);
		owner.roomActivity.closePopupWindow(7777);
		owner.roomActivity.closePopupWindow(65231);
		owner.roomActivity.closePopupWindow(32652);
	}
}
