/*
 * Seat visitor that copies the name at the local player's seat into the manager's owner name,
 * returning false at that seat and true at every other seat.
 */
package com.lanveria.share;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.PlayerVisitor;

class OwnerNameCollector implements PlayerVisitor {
	final InviteRoomTask task;

	OwnerNameCollector(InviteRoomTask task) {
		this.task = task;
	}

	@Override
	public boolean visit(int seat, SeatInfo info) {
		if (seat == RoomState.getInstance().getSelfSeatId()) {
			task.manager.ownerName = info.getName();
			return false;

		}
		return true;
	}
}
