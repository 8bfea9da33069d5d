/*
 * Posted message whose handler runs RewardExpTask with tips on the room activity of the owning
 * RoomMessageHandler.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;

class RewardExpConfirmHandler extends AppMessage {
	final RoomMessageHandler owner;

	RewardExpConfirmHandler( RoomMessageHandler owner, int msg, Object arg )
	{
		super(msg, arg);
		this.owner = owner;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		TipsTaskLauncher.executeWithTips(owner.roomActivity, "", false, new RewardExpTask(this));
	}

}
