package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;

/**
 * Shows the dealer hint that reminds the player he may change to another seat.
 */
class SeatReminderTask extends AppMessage
{
	final RoomMessageHandler manager;

	SeatReminderTask(final RoomMessageHandler manager, final int what, final Object obj)
	{
		super(what, obj);
		this.manager = manager;
	}

	@Override
	public void onMsg(int what, Object obj)
	{
		manager.roomActivity.showDealerHint(manager.roomActivity.getString(R.string.seat_curent));
	}
}
