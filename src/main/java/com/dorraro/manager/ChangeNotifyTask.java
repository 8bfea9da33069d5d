/*
 * Queued message that tells the room listener of the handler's activity about a change, passing
 * false.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class ChangeNotifyTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	ChangeNotifyTask(RoomExtraMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		// The listener may be unset, so it is null-checked before use.
		if (owner.activity.roomListener != null) {
			owner.activity.roomListener.onChange(false);
		}
	}
}
