package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class RoomInfoTask extends AppMessage {
	final RoomMessageHandler owner;

	RoomInfoTask( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		// Dismisses first, then flags the surface so it is redrawn.
		owner.roomActivity.dismiss();
		owner.roomActivity.getSurface().setFlag(true);
	}

}
