/*
 * Handles a tap on the add-friend control of a player's info popup. It reads room, seat and
 * relationship state from RoomState, SeatManager and MessageManager. It then either shows a toast
 * explaining why no request can be made or sends an add-friend request over the room activity's
 * socket client. Every path past the rapid-click check ends by closing the parent popup. A game
 * room never sends a request; only a private room that allows friends, with the local seat found
 * in a state other than 0 or 21, can reach the send.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.umeng.analytics.b;

class AddFriendClickListener implements View.OnClickListener {

	/**
	 * Popup that owns this listener. It supplies the target player's userInfo, the activities and
	 * the canAddFriend flag, and is closed when handling ends.
	 */
	final PlayerInfoPopupWindow parent;

	AddFriendClickListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View view) {
		// Taps that BusyChecker reports as too rapid are ignored entirely, without closing the
		// popup.
		if (!BusyChecker.isRapidClick()) {
			// Tapping one's own seat only closes the popup.
			if (RoomState.getInstance().getMySeatId() == parent.userInfo
					.getSeatId()) {
				parent.close();
				return;
			}
			b.n(
					parent.roomActivity, "game_become_friend", "点击加好友");
			if (!RoomState.getInstance().isPrivateRoom()) {
				// 不是私人房，是游戏房
				if (!RoomState.getInstance().isSeated()) {
					LanveriaApp.getInstance().showToast(
							LanveriaApp.getInstance().getString(
									R.string.friend_notify1));
				} else {
					// When seated in a game room, the toast depends on whether the robot state is
					// 1; either way no request is sent.
					if (MessageManager.getInstance().getRobotState() == 1) {
						LanveriaApp.getInstance().showToast(
								LanveriaApp.getInstance().getString(
										R.string.friend_notify2));
					} else {
						LanveriaApp.getInstance().showToast(
								LanveriaApp.getInstance().getString(
										R.string.friend_notify3));
					}
				}
				parent.close();
			} else {// 是私人房
				if (!RoomState.getInstance().isFriendAllowed()) {
					LanveriaApp.getInstance().showToast(
							LanveriaApp.getInstance().getString(
									R.string.friend_notify4));
					parent.close();
				} else {
					// Looks up the local player's own seat, not the target's; its uid is sent
					// below as the requester.
					SeatInfo seatInfo = SeatManager.getInstance()
							.getSeat(
									RoomState.getInstance()
											.getMySeatId());
					if (seatInfo != null) {
						int seatState;
						int seatUid;

						// State and uid are read together under the seat's lock, so they form one
						// consistent snapshot.
						synchronized (seatInfo) {
							seatState = seatInfo
									.getState();
							seatUid = seatInfo
									.getUid();
						}
						// States 0 and 21 of the local seat block the request with the same
						// robot-dependent toasts as a game room.
						if (seatState == 0
								|| 21 == seatState) {
							if (MessageManager
									.getInstance()
									.getRobotState() == 1) {
								LanveriaApp.getInstance().showToast(
										LanveriaApp.getInstance()
												.getString(
														R.string.friend_notify2));
							} else {
								LanveriaApp.getInstance().showToast(
										LanveriaApp.getInstance()
												.getString(
														R.string.friend_notify3));
							}
							parent.close();
						} else {
							// The remaining checks run in order and the first match wins: already
							// friends, game not started, target in state 21, then canAddFriend
							// false, which closes without a toast.
							if (RoomState.getInstance().isFriend(
									parent.userInfo
											.getUid())) {
								LanveriaApp.getInstance().showToast(
										LanveriaApp.getInstance()
												.getString(
														R.string.friend_notify5));
								parent.close();
							} else if (!RoomState.getInstance().isGameStarted()) {
								// 私人房没有开始牌局，无法添加好友
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify6));
								parent.close();
							} else if (parent.userInfo.getState() == 21) {
								// 私人房等待玩家确定，不能添加好友
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.friend_notify9));
								parent.close();
							} else if (!parent.canAddFriend) {
								parent.close();
							} else {
								// The tips task is launched only when the target's friend state is
								// 0, but the request below is sent whatever that state is.
								if(parent.userInfo.getFriendState() == 0) {
									TipsTaskLauncher.executeWithTips(
											parent.roomActivity, null, false, new FriendRequestTask(this));
								}
								
								parent.getActivity().getSocketClient().sendAddFriend(
												MessageManager
														.getInstance()
														.getTid(),
												parent.userInfo
														.getSeatId(),
												seatUid,
												parent.userInfo
														.getUid(), "");
								// Stores the send time in the shared RoomState.
								RoomState.getInstance()
										.setLastFriendRequestTime(System
												.currentTimeMillis());
								AppLog.logDebugTag("Friend", "添加好友请求");
								parent.close();
							}
						}
					} else {
						parent.close();
					}
				}
			}
		}
	}
}
