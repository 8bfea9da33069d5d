/*
 * Queued message that tells the room listener about a change with false, but only when no
 * hand-card rounds remain.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.message.MessageManager;

class ResetChangeTask extends AppMessage {
	final RoomExtraMessageHandler owner;
	ResetChangeTask(RoomExtraMessageHandler owner, int id, Object body) {
		super(id, body);
		this.owner = owner;
	}

	@Override
	public void onMsg(int cmd, Object args) {
		// handCardRounds at zero or below counts as none left, the same test ChipWinTask uses.
		if (MessageManager.getInstance().handCardRounds <= 0) {
			if (owner.activity.roomListener != null && owner.activity.roomListener != null) {
				owner.activity.roomListener.onChange(false);
			}
		}
	}

}
