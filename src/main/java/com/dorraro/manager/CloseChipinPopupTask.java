package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class CloseChipinPopupTask extends AppMessage {
	final RoomMessageHandler owner;

	CloseChipinPopupTask( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		// Closes only the popup registered under id 101.
		owner.roomActivity.closePopupWindow(101);
	}

}
