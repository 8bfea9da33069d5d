package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class RoomInfoFullTask extends AppMessage {
	final RoomMessageHandler owner;

	RoomInfoFullTask( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		// The same steps again, for the back path: dismiss, then mark the surface for redraw.
		owner.roomActivity.dismiss();
		owner.roomActivity.getSurface().setFlag(true);
	}

}
