package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.LoadingPopupWindow;

/**
 * Closes loading popup 144 unless it was already dismissed, then always resets the dismissed flag
 * for the next load.
 */
class ClosePopupTask extends AppMessage {
	final RoomMessageHandler owner;
	ClosePopupTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		if (LoadingPopupWindow.isDismissed==false) {
			owner.roomActivity.closePopupWindow(144);
			
		}
		LoadingPopupWindow.isDismissed= false;
	}
}
