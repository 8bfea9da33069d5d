package com.lanveria.share;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatVisitor;

class OwnerNameCollector implements SeatVisitor {
	final InviteRoomTask task;

	OwnerNameCollector(InviteRoomTask task) {
		this.task = task;
	}

	@Override
	public boolean visit(int seat, SeatInfo info) {
		if (seat == RoomState.getInstance().getOwnerSeat()) {
			task.manager.ownerName = info.getName();
			return false;

		}
		return true;
	}
}
