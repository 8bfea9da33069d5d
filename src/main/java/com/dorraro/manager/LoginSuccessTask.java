package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class LoginSuccessTask extends AppMessage {
	final RoomMessageHandler owner;

	LoginSuccessTask( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		// The same steps as the plain dismiss handler: dismiss, then mark the surface for redraw.
		owner.roomActivity.dismiss();
		owner.roomActivity.getSurface().setFlag(true);
	}

}
