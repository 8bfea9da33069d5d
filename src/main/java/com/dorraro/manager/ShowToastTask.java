/*
 * Queued message that shows the string given at construction as a toast through the app instance.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class ShowToastTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	ShowToastTask(RoomExtraMessageHandler owner, int id, Object body, String str) {
		super(id, body);
		this.owner = owner;
		this.str = str;
	}

	private final String str;
	@Override
	public void onMsg(int cmd, Object args) {
		LanveriaApp.getInstance().showToast(str);
	}
}
