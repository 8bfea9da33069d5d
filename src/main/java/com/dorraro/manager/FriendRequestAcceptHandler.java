/*
 * Posted message, sent after the local player accepts a friend request, whose handler runs
 * FriendAddTask for the requester's uid with tips on the activity reached through the owner chain.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;

class FriendRequestAcceptHandler extends AppMessage {
	final FriendRequestClickListener owner;
	/**
	 * Requester uid handed on to FriendAddTask; it is the same value the click listener sent to
	 * the server.
	 */
	private final int senderUid;

	FriendRequestAcceptHandler( FriendRequestClickListener owner, int msg, Object arg ,int fromUid)
	{
		super(msg, arg);
		this.owner = owner;
		this.senderUid=fromUid;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		TipsTaskLauncher.executeWithTips(owner.owner.owner.activity, "", false, new FriendAddTask(this, senderUid));
	}

}
