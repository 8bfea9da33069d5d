/*
 * Posted message that shows an incoming friend request to the local player. Its handler looks up
 * both seats and, when both are occupied and popup slot 10 is not already showing, opens a top
 * popup with the requester's avatar and name, the notice text, the value 30000, and agree and
 * disagree labels. The buttons are wired to FriendRequestClickListener with the requester's seat
 * and both uids, and a sound effect follows.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;
import com.solratro.TopGuidePopupWindow;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

class FriendRequestHandler extends AppMessage {
	
	final RoomMessageProcessor owner;
	private final int senderId;
	private final int targetId;
	private final int senderUid;
	private final int targetUid;

	/**
	 * @param fromId 申请人的座位
	 * @param toId 被加人的座位
	 * @param fromUid 申请人的Uid
	 * @param toUid 被加人的Uid
	 */
	FriendRequestHandler( RoomMessageProcessor owner, int msg, Object arg,int fromId,int toId,int fromUid,int toUid )
	{
		super(msg, arg);
		this.owner = owner;
		this.senderId=fromId;
		this.targetId=toId;
		this.senderUid=fromUid;
		this.targetUid=toUid;
	}

	@Override
	public void onMsg( int arg1, Object arg2) {
		SeatInfo fromSeat = SeatManager.getInstance().getPlayer(senderId);
		SeatInfo toSeat = SeatManager.getInstance().getPlayer(targetId);
		// A seat that has emptied since the packet arrived ends the handler without a popup.
		if (fromSeat == null || toSeat == null)
		{
			return;
		}

		BasePopupWindow popup = owner.activity.getPopupWindow(10);
		// Only one popup in slot 10 is shown at a time; a request that arrives while one is
		// visible is dropped, not queued.
		if (popup == null || !popup.isPopupWindowShow())
		{
			owner.activity.openTopPopupWindow(10, new TopGuidePopupWindow(owner.activity,
					fromSeat.getAvatarBitmap(), fromSeat.getName(), owner.activity.getString(R.string.notice_addfriend), 30000,
					owner.activity.getString(R.string.kick_agree), owner.activity.getString(R.string.kick_disagree),
					new FriendRequestClickListener(this,senderId,senderUid,targetUid)));
			LanveriaApp.getInstance().playEffect("reqf");

		}
	}
}
