/*
 * Message that, when handled, stores the invite's room id and title on the ShareManager. It then
 * sets the owner name through OwnerNameCollector and clears friendNames, so invite share text
 * names no friends.
 */
package com.lanveria.share;

import com.lanveria.common.AppMessage;
import com.dorraro.message.SeatManager;

class InviteRoomTask extends AppMessage {
	final ShareManager manager;
	private final long roomId;
	private final String title;

	InviteRoomTask(ShareManager manager, int msgId, Object msgParam, long roomId, String title) {
		super(msgId, msgParam);
		this.manager = manager;
		this.roomId = roomId;
		this.title = title;
	}

	@Override
	public void onMsg(int msgId, Object msgParam) {
		manager.roomId = roomId;
		manager.shareTitle = title;
		SeatManager.getInstance().forEachPlayer(new OwnerNameCollector(this));
		manager.friendNames = "";
	}
}
