/*
 * Seat visitor used by ShareRoomTask. It appends each other player's non-empty name followed by a
 * comma to the shared builder, and stores the name at the local player's seat as the manager's
 * owner name.
 */
package com.lanveria.share;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.PlayerVisitor;

class FriendNameCollector implements PlayerVisitor {
	final ShareRoomTask task;
	private final StringBuilder sb;

	FriendNameCollector(ShareRoomTask task, StringBuilder sb) {
		this.task = task;
		this.sb = sb;
	}

	@Override
	public boolean visit(int seat, SeatInfo info) {
		if (seat != RoomState.getInstance().getSelfSeatId()) {
			if (!"".equals(info.getName())) {
				sb.append(info.getName() + ",");
			}
		} else {
			task.manager.ownerName = info.getName();
		}
		// It returns true for every seat, so the walk covers every player.
		return true;
	}
}
