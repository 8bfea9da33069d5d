/*
 * Handles the agree and disagree buttons of the friend request popup. Action 0 records an
 * analytics event, tells the server through the socket client that the request was accepted, then
 * posts FriendRequestAcceptHandler to start the follow-up task; action 1 only records an analytics
 * event, and any other action does nothing.
 */
package com.dorraro.manager;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.AppLog;
import com.lanveria.message.MessageManager;

class FriendRequestClickListener implements ClickCallback {
	final FriendRequestHandler owner;
	
	private final int senderId;
	private final int senderUid;
	private final int targetUid;

	FriendRequestClickListener( FriendRequestHandler owner ,int fromId,int fromUid,int toUid )
	{
		this.owner = owner;
		this.senderId=fromId;
		this.senderUid=fromUid;
		this.targetUid=toUid;
	}

	@Override
	public void onClick(int tag, int action) {
		// Clicks that BusyChecker reports as rapid are dropped before either branch runs.
		if(BusyChecker.isRapidClick())return;
		switch(action)
		{
			case 0://统计 
				com.umeng.analytics.b.n(owner.owner.activity, "game-接受好友申请", "接受好友申请");
				owner.owner.activity.getSocketClient().sendAddFriendSuccess(MessageManager.getInstance().getTid(), senderId, senderUid, targetUid);
				// Message code 245 goes to the base class; the handler carries senderUid so the
				// add task targets the requester.
				new FriendRequestAcceptHandler(this, 245, null, senderUid).post();
				AppLog.logDebugTag("SOCKET", "sid:"+ senderId+" fuid:"+senderUid+" tuid:"+targetUid);
				break;
			case 1://统计
				com.umeng.analytics.b.n(owner.owner.activity, "game-拒绝好友申请", "拒绝好友申请");
				break;
			default:
				break;
		}
	}
}
