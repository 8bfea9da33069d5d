/*
 * Message that, when handled, stores the shared room id and title on the ShareManager. It walks
 * every seat with FriendNameCollector, which sets ownerName and builds a comma-separated list of
 * the other players' names.
 */
package com.lanveria.share;

import com.lanveria.common.AppMessage;
import com.dorraro.message.SeatManager;

class ShareRoomTask extends AppMessage {
	final ShareManager manager;
	private final long roomId;

	private final String title;

	ShareRoomTask(ShareManager manager, int msgId, Object msgParam, long roomId, String title) {
		super(msgId, msgParam);
		this.manager = manager;
		this.roomId = roomId;
		this.title = title;
	}

	@Override
	public void onMsg(int msgId, Object msgParam) {
		manager.roomId = roomId;
		manager.shareTitle = title;

		final StringBuilder sb = new StringBuilder();
		SeatManager.getInstance().forEachPlayer(new FriendNameCollector(this, sb));

		// The trailing comma is cut off, so "A,B," becomes "A,B", and an empty builder gives an
		// empty friends string.
		manager.friendNames = (sb.length() > 0) ? sb.substring(0, sb.length() - 1) : "";

	}
}
