/*
 * Queued message that tells the room activity's room listener about a change, passing false.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class ChangeNotifyAltTask extends AppMessage {
	final RoomMessageHandler owner;
	ChangeNotifyAltTask(RoomMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		// The listener may be unset, so it is null-checked before use.
		if (owner.roomActivity.roomListener != null) {
			owner.roomActivity.roomListener.onChange(false);
		}
	}
}
