package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * A match hand starts: the chip-in popup closes and the table is drawn again.
 */
class RoomRefreshTask extends AppMessage
{
	final RoomMessageHandler manager;

	RoomRefreshTask(final RoomMessageHandler manager, final int what, final Object obj)
	{
		super(what, obj);
		this.manager = manager;
	}

	@Override
	public void onMsg(int what, Object obj)
	{
		manager.roomActivity.closePopupWindow(101);
		manager.roomActivity.refreshButtons();
	}
}
