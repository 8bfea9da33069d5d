/*
 * Posted message whose handler shows a popup with the friend-limit string resource; the message
 * code and argument go to the AppMessage base, and onMsg ignores both parameters.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class FriendLimitToastHandler extends AppMessage {
	final RoomMessageProcessor owner;

	FriendLimitToastHandler( RoomMessageProcessor owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.friend_addlimit));
	}

}
