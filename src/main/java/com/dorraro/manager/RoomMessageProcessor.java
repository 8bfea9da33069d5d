/*
 * Decodes room packets about friend requests, chip and gift transfers, and room notices, and turns
 * them into seat animations, popups and posted messages. Each process method decrypts the body,
 * reads its fields in a fixed order through ValueResolver, returns silently at the first read
 * error, logs the values, then hands them to a private helper. handleRoomEvent is shared by the
 * chip, batch and expression notice paths, and showAddFriendRequest by the add-friend packet and
 * notice. The posted handlers reach the activity through this object.
 */
package com.dorraro.manager;

import android.text.TextUtils;

import com.lanveria.common.AppLog;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.dorraro.RoomActivity;
import com.dorraro.animation.ChipFlyAnimation;
import com.dorraro.animation.ChipTransferAnimation;
import com.dorraro.animation.EmotionAnimation;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.animation.MessageFlyAnimation;
import com.dorraro.animation.emotion.EmotionPanel;
import com.dorraro.config.ExpressionResources;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.NoticeType;
import com.dorraro.socket.Packet;
import com.dorraro.socket.ValueResolver;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomMessageProcessor {
	/**
	 * Read by the posted handlers through their owner reference to open popups and start tasks.
	 */
	RoomActivity activity;
	/**
	 * Created on the first InteractiveProps or BanInteractive notice and reused afterwards, so
	 * both notice kinds share one manager.
	 */
	private InteractiveManager interactionPopup;
	
	public RoomMessageProcessor(RoomActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Dispatches on playerState: 1 animates a chip transfer, 3 plays an expression, and 7 applies
	 * the result of a prop sent from the local seat; any other state does nothing.
	 */
	private void handleRoomEvent(int fromSeatId,	long senderGuid, int toSeatId, long money, int playerState, int roomType, long roomBet, int giftAmount, String appName, int mustRand, String extension)
	{
		if (playerState == 1)
		{
			
			SeatManager.getInstance().addAnimation(
					new ChipTransferAnimation(fromSeatId, toSeatId, senderGuid, money,roomBet));
		}
		else if (playerState == 3)
		{
			// Ids under 400 that have an icon play as a GIF, other ids under 1000 go through
			// EmotionPanel.convertToCode first, and 1000 or more pass unchanged; for example, 250
			// with no icon takes the second branch and 1500 the third.
			if (giftAmount < 400 && ExpressionResources.getExpressionIcon(giftAmount) > 0) {
				ExpressionGIFView.getManager(activity).playExpression(giftAmount, fromSeatId, roomType);
			} else if(giftAmount<1000){
				int expressionId= Integer.parseInt(EmotionPanel.convertToCode(String.valueOf(giftAmount)));
				SeatManager.getInstance().addAnimation(new EmotionAnimation(fromSeatId, expressionId));
			} else {
				SeatManager.getInstance().addAnimation(new EmotionAnimation(fromSeatId, giftAmount));
			}
			
		}
		else if(playerState==7&&fromSeatId==RoomState.getInstance().getStateB()&&!TextUtils.isEmpty(extension)){
			try {
				AppLog.logDebugTag("extentionOther", extension);
				JSONObject retErrobj = new JSONObject(extension);
				// A missing nErrType reads as -1 and matches neither case, so nothing happens.
				int result =JsonUtil.getInt(retErrobj, "nErrType", -1);
				// On nErrType 0 the local balance drops by money (2000 minus 500 leaves 1500),
				// then the prop animation and emoji send run; nErrType 3 instead posts
				// InteractPropsTask with message 6885.
				if(result==0){
					//扣除金币
					MessageManager.getInstance().setMoney(MessageManager.getInstance().getMoney() - money);
				
					activity.playPropAnimation(giftAmount,fromSeatId, toSeatId);
					
					activity.sendEmoji(giftAmount, fromSeatId, toSeatId, money);
					
				}else if(result==3){
					new InteractPropsTask(this, 6885, null).post();
				}
			} catch (JSONException e) {
				// A malformed extension only prints the stack trace; no balance change or
				// animation happens.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always animates between the two seats; the popup path runs only when the target is the seat
	 * getStateB returns. If canAddFriend is false, the limit toast (message 141) is posted instead
	 * of the request popup (message 126).
	 */
	private void showAddFriendRequest(int fromSeatId, int toSeatId, int fromUid, int toUid, String iconUrl)
	{
		ChipFlyAnimation animation = new ChipFlyAnimation(fromSeatId, toSeatId);
		SeatManager.getInstance().addAnimation(animation);
		if (toSeatId == RoomState.getInstance().getStateB())
		{
			if (!RoomState.getInstance().canAddFriend())
			{
				new FriendLimitToastHandler(this, 141, null).post();
			}
			else
			{
				new FriendRequestHandler(this, 126, null, fromSeatId, toSeatId, fromUid, toUid).post();
			}
		}
	}

	/**
	 * Animates between the seats and, only when the local uid is the requester, passes toUid to
	 * RoomState.addFriend with 0 and false; other players' acceptances are animation only.
	 */
	private void onAddFriendAccepted(int fromSeatId, int toSeatId, int fromUid, int toUid)
	{
		MessageFlyAnimation animation = new MessageFlyAnimation(fromSeatId, toSeatId);
		SeatManager.getInstance().addAnimation(animation);
		if (fromUid == MessageManager.getInstance().getUid())
		{
			RoomState.getInstance().addFriend(toUid, 0, false);
		}
	}

	public void processUserAddFriend(Packet recvPacket)
	{
		// 玩家申请交友 （Uint8 fseat）（Uint8 tseat）（Uint32 fuid）（Uint32 tuid）（STRING mood）
		recvPacket.decryptBody();
		int sendSeatId;

		sendSeatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		// Each field is checked right after it is read, so a short packet returns before anything
		// is logged or shown.
		if (recvPacket.hasReadError()) return;

		int recvSeatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		int fuid = ValueResolver.resolveInt(this, recvPacket.readInt());
		if (recvPacket.hasReadError()) return;

		int suid = ValueResolver.resolveInt(this, recvPacket.readInt());
		if (recvPacket.hasReadError()) return;

		// The mood string is passed on as showAddFriendRequest's iconUrl argument.
		String mood = ValueResolver.resolveString(this, recvPacket.readString());
		if (recvPacket.hasReadError()) return;

		String clogInfo = "ProcessUserAddFriend";
		AppLog.logInfoArgs(this, clogInfo, sendSeatId, recvSeatId, fuid, suid, mood);

		showAddFriendRequest(sendSeatId, recvSeatId, fuid, suid, mood);
	}

	public void processUserAddFriendSuccess(Packet recvPacket)
	{
		// Same layout as the request packet without the trailing string; fuid and suid become
		// fromUid and toUid in onAddFriendAccepted.
		recvPacket.decryptBody();
		int sendSeatId;

		sendSeatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		int recvSeatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		int fuid = ValueResolver.resolveInt(this, recvPacket.readInt());
		if (recvPacket.hasReadError()) return;

		int suid = ValueResolver.resolveInt(this, recvPacket.readInt());
		if (recvPacket.hasReadError()) return;

		String clogInfo = "ProcessUserAddFriendSuccess";
		AppLog.logInfoArgs(this, clogInfo, sendSeatId, recvSeatId, fuid, suid);

		onAddFriendAccepted(sendSeatId, recvSeatId, fuid, suid);
	}

	public void processUserFromToChips(Packet recvPacket)
	{
		recvPacket.decryptBody();

		int fromSeatId;
		long senderGuid;
		int toSeatId;
		long money;
		int playerState;
		int roomType;
		long roomBet;
		int giftAmount;
		String appName;
		int mustRand;

		fromSeatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		// 4 byte or 8 byte?
		senderGuid = 0;
		// Id length type 0 reads a 64-bit value and 1 a 32-bit one; any other type reads nothing
		// and leaves 0.
		if (MessageManager.getInstance().getIdLengthType() == 0)
		{
			senderGuid = recvPacket.readInt64();
		}
		else if (MessageManager.getInstance().getIdLengthType() == 1)
		{
			senderGuid = recvPacket.readInt();
		}
		senderGuid = ValueResolver.resolveLong(this, senderGuid);
		if (recvPacket.hasReadError()) return;

		toSeatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		money = 0;
		// money follows the same width rule as senderGuid, while roomBet below is always read as
		// 64-bit.
		if (MessageManager.getInstance().getIdLengthType() == 0)
		{
			money = recvPacket.readInt64();
		}
		else if (MessageManager.getInstance().getIdLengthType() == 1)
		{
			money = recvPacket.readInt();
		}
		money = ValueResolver.resolveLong(this, money);
		if (recvPacket.hasReadError()) return;

		playerState = ValueResolver.resolveInt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		roomType = ValueResolver.resolveInt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		roomBet = ValueResolver.resolveLong(this, recvPacket.readInt64());
		if (recvPacket.hasReadError()) return;

		// giftAmount is taken raw, without ValueResolver.
		giftAmount = recvPacket.readInt();
		if (recvPacket.hasReadError()) return;

		appName = ValueResolver.resolveString(this, recvPacket.readString());
		if (recvPacket.hasReadError()) return;

		mustRand = ValueResolver.resolveInt(this, recvPacket.readInt());
		if (recvPacket.hasReadError()) return;
		
		// The trailing extension carries the JSON that the state 7 branch parses; an empty one
		// skips that branch.
		String extension = ValueResolver.resolveString(this, recvPacket.readString());

		String clogInfo = "ProceesUserFromToChips";
		AppLog.logInfoArgs(this, clogInfo, fromSeatId, senderGuid, roomType, giftAmount, playerState, appName,extension);

		handleRoomEvent(fromSeatId, senderGuid, toSeatId, money, playerState, roomType, roomBet, giftAmount, appName, mustRand, extension);
	}

	public void processUserChipsBatch(Packet recvPacket)
	{
		// Batch layout: source seat, 64-bit guid, state and app name, then a one-byte count of
		// target seat and 64-bit money pairs.
		recvPacket.decryptBody();

		int seatS;
		long senderGuid;
		int playerState;
		String appName;
		int num;
		int seatD;
		long money;
		
		seatS = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		senderGuid = ValueResolver.resolveLong(this, recvPacket.readInt64());
		if (recvPacket.hasReadError()) return;

		playerState = ValueResolver.resolveInt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		appName = ValueResolver.resolveString(this, recvPacket.readString());
		if (recvPacket.hasReadError()) return;

		// Each pair becomes its own handleRoomEvent call with roomType, roomBet, giftAmount and
		// mustRand at zero and an empty extension; a count of 3 animates three transfers from
		// seatS, and a read error mid-loop returns after the earlier pairs were already handled.
		num = recvPacket.readByte();
		// 1 byte int	循环次数
		for (int i = 0; i < num; i++)
		{
			seatD = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
			if (recvPacket.hasReadError()) return;
			
			money = ValueResolver.resolveLong(this, recvPacket.readInt64());
			if (recvPacket.hasReadError()) return;

			handleRoomEvent(seatS, senderGuid, seatD, money, playerState, 0, 0, 0, appName, 0, "");
		}
	}

	public void processUserNotice(Packet recvPacket)
	{
		recvPacket.decryptBody();

		int seatId;
		int houseColleted;
		String senderName;

		seatId = ValueResolver.resolveIntAlt(this, recvPacket.readByte());
		if (recvPacket.hasReadError()) return;

		houseColleted = ValueResolver.resolveInt(this, recvPacket.readInt());
		if (recvPacket.hasReadError()) return;

		senderName = ValueResolver.resolveString(this, recvPacket.readString());
		if (recvPacket.hasReadError()) return;
		
		// The payload read as senderName holds either a dash-separated expression code or a JSON
		// object, chosen by the notice type in houseColleted.
		String[] arIcon = senderName.split("-");

		// The expression payload needs exactly three dash parts: the first is the seat and the
		// second the expression id, so "2-105-0" plays expression 105 from seat 2 as state 3 with
		// roomType 1 and target seat -1.
		if (houseColleted == NoticeType.Expression.getValue() &&arIcon!=null&&arIcon.length==3) {
			try {
				String seatNo = arIcon[0];
				int giftAmount = NumberUtil.getInt(arIcon[1]);
				handleRoomEvent(NumberUtil.getInt(seatNo), 0, -1, 0, 3, 1, 0, giftAmount, "", 0, "");
			} catch (NumberFormatException nfe) {
				AppLog.logErrorException(this, nfe);
			}
		} else if (houseColleted == NoticeType.AddFriend.getValue()) {
			try {
				JSONObject root = new JSONObject(senderName);
				int fromSeatId = JsonUtil.getInt(root, "sid", 0);
				int toSeatId = JsonUtil.getInt(root, "tid", 0);
				String clogInfo = "ProcessUserNoticeAll";
				AppLog.logInfoArgs(this, clogInfo, seatId, houseColleted, senderName, fromSeatId, toSeatId);
				
				// An sid or tid of 0 counts as absent; uids come from the current seat list, and
				// an empty seat leaves its uid 0, which also cancels the request.
				if(fromSeatId!=0&&toSeatId!=0){
					int fuid = 0;
					int tuid = 0;
					
					SeatInfo fromSeat = SeatManager.getInstance().getPlayer(fromSeatId);
					if (fromSeat != null) {
						fuid = fromSeat.getUid();
					}
					SeatInfo toSeat = SeatManager.getInstance().getPlayer(toSeatId);
					if (toSeat != null) {
						tuid = toSeat.getUid();
					}
					
					if (fuid != 0 && tuid != 0)
					{
						showAddFriendRequest(fromSeatId, toSeatId, fuid, tuid, "");
					}
				}
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
			}
		} else if(houseColleted == NoticeType.InteractiveProps.getValue()) {
			try {
				JSONObject root = new JSONObject(senderName);
				int fSeatID = JsonUtil.getInt(root, "fSeatID", 0);
				int tSeatID = JsonUtil.getInt(root, "tSeatID", 0);
				int type = JsonUtil.getInt(root, "type", 0);
				String fname = JsonUtil.getString(root, "fname", "");
				String tname = JsonUtil.getString(root, "tname", "");
				// The sender's uid is compared with each banned entry, whose value is a
				// millisecond timestamp; an unknown sender seat gives uid 0, and a match returns
				// before the trailing log line.
				if(tSeatID == RoomState.getInstance().getStateB()) {
					// ignore senders blacklisted within the last 30 minutes
					SeatInfo fSeat = SeatManager.getInstance().getPlayer(fSeatID);
					int tuid = fSeat != null ? fSeat.getUid() : 0;
					Map<Integer, Long> BlackList = MessageManager.getInstance().getBannedUsers();
					Iterator<Integer> it = BlackList.keySet().iterator();
					while(it.hasNext()) {
						int blackuid = it.next();
						if(tuid == blackuid) {
							if(System.currentTimeMillis() - BlackList.get(blackuid) < 1800000) {
								return;
							}
						}
					}
				}
				if(interactionPopup == null) {
					interactionPopup = new InteractiveManager(activity);
				}
				
				// When the local seat is the sender, only a text message is shown; otherwise a
				// non-zero sender seat animates the prop toward tSeatID.
				if(fSeatID == RoomState.getInstance().getStateB()) {
					interactionPopup.showInteractiveMessage(type,fname,tname);
					return;
				}
				if(fSeatID != 0)
					interactionPopup.throwInteractive(type,fSeatID,tSeatID,fname,tname);
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
			}
		} else if(houseColleted == NoticeType.BanInteractive.getValue()) {
			try {
				JSONObject root = new JSONObject(senderName);
				// The f-prefixed JSON fields fill the t-named locals and the t-prefixed ones fill
				// the f-named locals, in the argument order recordInteractive takes; both uids
				// must be non-zero.
				int tuid = JsonUtil.getInt(root, "fUid", 0);
				String tname = JsonUtil.getString(root, "fName", "");
				int fuid = JsonUtil.getInt(root, "tUid", 0);
				String fname = JsonUtil.getString(root, "tName", "");
				if(interactionPopup == null) {
					interactionPopup = new InteractiveManager(activity);
				}
				
				if(tuid!=0&&fuid != 0)
					interactionPopup.recordInteractive(tuid,tname,fuid,fname);
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
			}
		} else if(houseColleted == NoticeType.GuessHandCardRemind.getValue()) {
			try {
				JSONObject root = new JSONObject(senderName);
				int uid = JsonUtil.getInt(root, "fUid", 0);
				String name = JsonUtil.getString(root, "fName", "");
				// winMoney defaults to 0 when absent.
				long money = JsonUtil.getLong(root, "winMoney", 0L);
				// The tip is shown only for another player's win, and only while the local
				// player has no guess-hand rounds left.
				if(uid != MessageManager.getInstance().getUid() && MessageManager.getInstance().handCardRounds <= 0) {
					new GuessWinTipTask(this, 3449, null, name, money).post();
				}
			} catch (JSONException e) {
				AppLog.logErrorException(this, e);
			}
		}
		// Reached for every notice type, unknown ones included, unless a read error or an early
		// return above ended the method.
		String clogInfo = "ProcessUserNoticeAll";
		AppLog.logInfoArgs(this, clogInfo, seatId, houseColleted, senderName);
	}
}
