/*
 * Turns touches on the portrait room screen into game actions through a table of 25 hot rectangles
 * built once from PortConfig layouts. Slots 1-9 are seats and the others are HUD areas, while
 * index 0 is an empty rectangle reused for unused slots. onTouchDown, onTouchUp, onMenuHit and
 * isSlotHit scan or test that table and then open popups, send chip-in requests through the
 * activity's socket client, or update RoomState's button and pressed-area state. handleMenuClick
 * interprets the menu buttons by RoomState's menu mode. onTouchDown and onTouchMove share
 * lastTouchY, which turns drags on the right strip into SurfaceScroller turn steps.
 */
package com.dorraro.manager.port;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.solratro.BetPopupWindow;
import com.solratro.ChallengePopup;
import com.solratro.ChatPopupWindow;
import com.solratro.PlayerInfoPopupWindow;
import com.dorraro.RoomActivity;
import com.dorraro.animation.BubbleAnimation;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.surface.ActionPanel;
import com.dorraro.surface.port.SurfaceScroller;

public class RoomTouchHandler {
	/** 每次拖动的触发间距 */
	private final int dragThreshold;

	/** 触摸事件热区的矩形区域 */
	private Rect[] hotRects;

	/** 右侧拖动条上次触动的Y坐标 */
	private int 	lastTouchY = -1;

    /**
     * The rectangles hold plain ints copied from the layouts at construction, so they do not
     * follow later layout changes. Each slot index doubles as the switch case in the touch
     * methods.
     */
    public RoomTouchHandler(){
		// Minimum vertical movement, in pixels after NumberUtil.toPx, that onTouchMove needs
		// before it takes one scroll step; the comparison is strict.
		dragThreshold = NumberUtil.toPx(2);
		// Slots 1-9 are avatarSize squares at each seat's coordinates. Slots 11, 13-17 and 22-24
		// are HUD areas, and the remaining slots alias the empty rectangle at index 0.
		hotRects = new Rect[25];
		// 必须注意数组0索引处的矩形是空矩形
		hotRects[0] = new Rect(-1, -1, -1, -1);

		// 座位1~9的热区
		hotRects[1] = new Rect(PortConfig
				.getBoardLayout().getSeatX(1) + 0, PortConfig.getBoardLayout().getSeatY(
				1) + 0, PortConfig.getBoardLayout().getSeatX(1)
				+ PortConfig.getBoardLayout().avatarSize + 0, PortConfig
				.getBoardLayout().getSeatY(1) + PortConfig.getBoardLayout().avatarSize
				+ 0);
		hotRects[2] = new Rect(PortConfig
				.getBoardLayout().getSeatX(2) + 0, PortConfig.getBoardLayout().getSeatY(
				2) + 0, PortConfig.getBoardLayout().getSeatX(2)
				+ PortConfig.getBoardLayout().avatarSize + 0, PortConfig
				.getBoardLayout().getSeatY(2) + PortConfig.getBoardLayout().avatarSize
				+ 0);
		hotRects[3] = new Rect(PortConfig.getBoardLayout().getSeatX(3),PortConfig.getBoardLayout().getSeatY(3),PortConfig.getBoardLayout().getSeatX(3)+PortConfig.getBoardLayout().avatarSize,PortConfig.getBoardLayout().getSeatY(3)+PortConfig.getBoardLayout().avatarSize);
		hotRects[4] = new Rect(PortConfig.getBoardLayout().getSeatX(4),PortConfig.getBoardLayout().getSeatY(4),PortConfig.getBoardLayout().getSeatX(4)+PortConfig.getBoardLayout().avatarSize,PortConfig.getBoardLayout().getSeatY(4)+PortConfig.getBoardLayout().avatarSize);
		// Seat 5 reads the coordinate arrays directly at zero-based index 4 instead of calling
		// getSeatX(5) and getSeatY(5).
		hotRects[5] = new Rect(PortConfig.getBoardLayout().getSeatXs()[4],PortConfig.getBoardLayout().getSeatYs()[4],PortConfig.getBoardLayout().getSeatXs()[4]+PortConfig.getBoardLayout().avatarSize,PortConfig.getBoardLayout().getSeatYs()[4]+PortConfig.getBoardLayout().avatarSize);
		hotRects[6] = new Rect(PortConfig.getBoardLayout().getSeatX(6),PortConfig.getBoardLayout().getSeatY(6),PortConfig.getBoardLayout().getSeatX(6)+PortConfig.getBoardLayout().avatarSize,PortConfig.getBoardLayout().getSeatY(6)+PortConfig.getBoardLayout().avatarSize);
		hotRects[7] = new Rect(PortConfig.getBoardLayout().getSeatX(7),PortConfig.getBoardLayout().getSeatY(7),PortConfig.getBoardLayout().getSeatX(7)+PortConfig.getBoardLayout().avatarSize,PortConfig.getBoardLayout().getSeatY(7)+PortConfig.getBoardLayout().avatarSize);
		hotRects[8] = new Rect(PortConfig.getBoardLayout().getSeatX(8),PortConfig.getBoardLayout().getSeatY(8),PortConfig.getBoardLayout().getSeatX(8)+PortConfig.getBoardLayout().avatarSize,PortConfig.getBoardLayout().getSeatY(8)+PortConfig.getBoardLayout().avatarSize);
		hotRects[9] = new Rect(PortConfig.getBoardLayout().getSeatX(9),PortConfig.getBoardLayout().getSeatY(9),PortConfig.getBoardLayout().getSeatX(9)
				+PortConfig.getBoardLayout().avatarSize, PortConfig.getBoardLayout().getSeatY(9)
				+PortConfig.getBoardLayout().avatarSize);

		// Aliasing the empty rectangle keeps every slot non-null, so the scans need no null check.
		// Rect.contains returns false for an empty rectangle, so this slot never registers a hit.
		hotRects[10] = hotRects[0];
		//房间聊天
        hotRects[11] = new Rect(PortConfig
				.getHudLayout().chatX, 0, PortConfig.getHudLayout().chatX
				+ PortConfig.getHudLayout().chatWidth, 0
				+ PortConfig.getHudLayout().chatHeight);

		hotRects[12] = hotRects[0];

		//菜单按钮1
		hotRects[13] = new Rect(PortConfig.getHudLayout().getX(
				0), PortConfig.getHudLayout().getMenuY(),
				PortConfig.getHudLayout().getX(0)
						+ PortConfig.getHudLayout().menuButtonWidth,
				PortConfig.getHudLayout().getMenuY()
						+ PortConfig.getHudLayout().menuButtonHeight);
		//菜单按钮2
		hotRects[14] = new Rect(PortConfig.getHudLayout().getX(
				1), PortConfig.getHudLayout().getMenuY(),
				PortConfig.getHudLayout().getX(1)
						+ PortConfig.getHudLayout().menuButtonWidth,
				PortConfig.getHudLayout().getMenuY()
						+ PortConfig.getHudLayout().menuButtonHeight);
		//菜单按钮3
		hotRects[15] = new Rect(PortConfig.getHudLayout().getX(
				2), PortConfig.getHudLayout().getMenuY(),
				PortConfig.getHudLayout().getX(2)
						+ PortConfig.getHudLayout().menuButtonWidth,
				PortConfig.getHudLayout().getMenuY()
						+ PortConfig.getHudLayout().menuButtonHeight);
		//比赛信息
		hotRects[16] = new Rect(PortConfig
				.getHudLayout().getSideWidth(), PortConfig.getHudLayout().getHeaderHeight(),
				PortConfig.getHudLayout().getSideWidth()
						+ PortConfig.getHudLayout().chipWidthHud,
				PortConfig.getHudLayout().getHeaderHeight()
						+ PortConfig.getHudLayout().chipHeightHud);
		//比赛房间聊天按钮
		hotRects[17] = new Rect(PortConfig
				.getHudLayout().matchChatX, 0, PortConfig.getHudLayout().matchChatX
				+ PortConfig.getHudLayout().matchChatWidth, 0
				+ PortConfig.getHudLayout().matchChatHeight);
		// Slots 18-21 also alias the empty rectangle, so a touch never selects them while they
		// stay this way.
		hotRects[18] = hotRects[0];
		hotRects[19] = hotRects[0];
		hotRects[20] = hotRects[0];
		hotRects[21] = hotRects[0];
		//时间
		hotRects[22] = new Rect(PortConfig
				.getHudLayout().watchX, PortConfig
				.getHudLayout().watchY, PortConfig.getHudLayout().watchX
				+ PortConfig.getHudLayout().watchWidth, PortConfig
				.getHudLayout().watchY
				+ PortConfig.getHudLayout().watchHeight);
		//中间座位
		hotRects[23] = new Rect(0, PortConfig
				.getBoardLayout().lowestSeatY, 0
				+ PortConfig.getBoardLayout().baseWidth, PortConfig
				.getBoardLayout().lowestSeatY
				+ PortConfig.getBoardLayout().footerHeight);
		//右侧滑动条
		int x = PortConfig
				.getChipAreaLayout().getSlotX(0);
		// The strip's top edge comes from the chip area layout's getEndX(), and its left edge from
		// getSlotX(0).
		int y = PortConfig
				.getChipAreaLayout().getEndX();
		// Height is the layout's areaHeight plus 25 units converted through NumberUtil.toPx, which
		// extends the drag strip past the chip area's own height.
		hotRects[24] = new Rect(x, y, x
				+ PortConfig.getChipAreaLayout().areaWidth, y
				+ PortConfig.getChipAreaLayout().areaHeight+ NumberUtil.toPx(25));
	}

	/**
	 * Dispatches a press to the lowest-numbered slot containing the point. Seats open sit,
	 * challenge or player-info popups; HUD slots open chat, the task box, menu actions or the
	 * watch-mode bubble; the right strip resets the drag baseline.
	 */
	public void onTouchDown(MotionEvent event,RoomActivity activity) {
		// Starts true and is cleared only by the seat-state rules below. It gates both the
		// insufficient-funds notice and the buy-in or challenge popup.
		boolean openPop = true;

		int x = (int) event.getX();
		int y = (int) event.getY();
		// 矩形区域映射
		int mappedX = x + 0;
		// Touch coordinates are used as they are, because the mapping adds zero, so the rectangles
		// must be in the same view coordinates as the event.
		int mappedY = y + 0;

		// Play type 0 takes the buy-in path for empty seats and 1 takes the challenge path. Other
		// values only reach the occupied-seat and change-seat branches.
		int playType = MessageManager.getInstance().getPlayType();

		// 事件点在矩形内，触发相应动作
		// 注意：从索引1开始！！0处是空矩形
		for (int i = 1; i < hotRects.length; i++) {
			// Rect.contains includes the left and top edges and excludes the right and bottom, so
			// a point on a shared border belongs to the rectangle to the right or below.
			if (!hotRects[i].contains(mappedX, mappedY)) {
				continue;
			}

			switch (i) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:

				final boolean changeSeat = RoomState.getInstance().isChangeSeat();
				// A null result means seat i is empty, which is what the sit and challenge
				// branches test for.
				final SeatInfo mLeftSeatInfo = SeatManager.getInstance().getPlayer(i);

				// Breaking out of this labeled block ends seat handling and lands on the switch's
				// break, so no other slot is tried for this press.
				LTTAG: {
					// While BusyChecker reports busy, seat taps do nothing at all.
					if (BusyChecker.isBusy()) {
						break LTTAG;
					}

					// Seat-state rules for an empty seat: state 0 forbids every seat, states 2-8
					// allow only the seats named in each comment, and state 1 or any unlisted
					// value allows all. Example: with state 2 and seat 5, the test 5 != 4 && 5 !=
					// 6 holds, so openPop becomes false.
					if (!changeSeat && 0 == playType && null == mLeftSeatInfo) {

						if (RoomState.getInstance().getSeatState() == 5 && (i < 3 || i > 7)) { // 只能坐3~7
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 0) { // 模式0不能坐下
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 2 && (i != 4 && i != 6)) { // 只能坐4,6
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 3 && (i != 2 && i != 5 && i != 8)) { // 只能坐2,5,8
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 4 && (i != 1 && i != 4 && i != 6 && i != 9)) { // 只能坐1,4,6,9
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 6 && (i == 2 || i == 5 || i == 8)) { // 只能坐1,3,4,6,7,9
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 7 && (i == 1 || i == 9)) { // 只能坐2~8
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 8 && i == 5) { // 不能坐5
							openPop = false;
						}

						// 钱不够时弹窗提示，否则弹出投注窗口
						if (activity.getSitCooldown() <= 0) {

							// Nothing happens while the activity's sit cooldown is positive.
							// Otherwise, money below the minimum buy-in shows the shortfall
							// notice, and enough money opens the bet popup with min, max, current
							// money and the seat number.
							if (MessageManager.getInstance().getMmoney() < RoomState.getInstance().getMinBuyIn()) {
								if (openPop) {
									activity.showBuyInInsufficient();
								}
							} else if (openPop) {
								activity.openPopupWindow(102, new BetPopupWindow(activity,
										RoomState.getInstance().getMinBuyIn(),
										RoomState.getInstance().getMaxBuyIn(),
										MessageManager.getInstance().getMmoney(), i));
							}
						}

					} else if (!changeSeat && 1 == playType && mLeftSeatInfo == null && MatchManager.getInstance().getMatchState() == 0) {
						// Same seat-state table as the buy-in branch, applied when play type is 1
						// and MatchManager reports match state 0.
						if (RoomState.getInstance().getSeatState() == 5 && (i < 3 || i > 7)) { // 只能坐3~7
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 0) { // 模式0不能坐下
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 2 && (i != 4 && i != 6)) { // 只能坐4,6
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 3 && (i != 2 && i != 5 && i != 8)) { // 只能坐2,5,8
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 4 && (i != 1 && i != 4 && i != 6 && i != 9)) { // 只能坐1,4,6,9
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 6 && (i == 2 || i == 5 || i == 8)) { // 只能坐1,3,4,6,7,9
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 7 && (i == 1 || i == 9)) { // 只能坐2~8
							openPop = false;
						} else if (RoomState.getInstance().getSeatState() == 8 && i == 5) { // 不能坐5
							openPop = false;
						}

						if (openPop) {
							// Group matches use the three-argument ChallengePopup with false;
							// otherwise the two-argument form is used. Both use popup id 111.
							if(MessageManager.getInstance().groupMatch == false){
								activity.openPopupWindow(111, new ChallengePopup(activity, i));
							}else{
								activity.openPopupWindow(111, new ChallengePopup(activity, i, false));
							}
						}
						break LTTAG;
					} else if (!changeSeat && mLeftSeatInfo != null) {

						// 状态21的玩家不弹框
						if (0 != MessageManager.getInstance().getPlayType()
								&& mLeftSeatInfo.getState() == 21) {
							// Reached when play type is not 0 and the seated player's state is 21,
							// which suppresses the info popup. The play type is read again from
							// MessageManager here rather than taken from the local playType.
							break LTTAG;
						}

						activity.openPopupWindow(112, new PlayerInfoPopupWindow(activity, mLeftSeatInfo.copy()));

						break LTTAG;
					} else if (changeSeat && i != 5) {

						// In change-seat mode the tapped position is translated by
						// RoomState.resolveSeat before the lookup. Seat 5 is excluded here; slot
						// 23 resolves it instead.
						SeatInfo mRightSeatInfo = SeatManager.getInstance()
								.getPlayer(
										RoomState.getInstance()
												.resolveSeat(
														i));

						// An empty resolved seat opens nothing. The state-21 rule is the same as
						// in the occupied-seat branch.
						if (mRightSeatInfo != null) {
							if (0 != MessageManager.getInstance().getPlayType()
									&& mRightSeatInfo.getState() == 21) {
								break LTTAG;
							}
							activity.openPopupWindow(112, new PlayerInfoPopupWindow(activity, mRightSeatInfo.copy()));
						}
						break LTTAG;
					}

				}

				break;
			case 10:
			case 12:
				break;
			case 11:
			case 17:
				// Both the room chat area and the match chat button open the same chat popup, id
				// 114.
				activity.openPopupWindow(114, new ChatPopupWindow(activity));
				break;

			case 13:
			case 14:
			case 15:
				handleMenuClick(i,activity);
				break;
			case 16:

				if (MessageManager.getInstance().getMatchType() != 1) {
					if(RoomState.getInstance().getGoldBoxText() != null && !"".equals(RoomState.getInstance().getGoldBoxText())){
						// The match-info area opens the task box only when the match type is not 1
						// and the gold box text (its countdown or "get") is shown.
						new BoxClickTask(this, 1103, null, activity).post();
					}
				}

				break;
			case 18:
			case 19:
			case 20:
			case 21:
				handleMenuClick(i,activity);
				break;

			case 22:

				// Flips watchMode between 1 and 0; any value other than 1 becomes 1.
				if (RoomState.getInstance().watchMode == 1) {
					RoomState.getInstance().watchMode = 0;
				} else {
					RoomState.getInstance().watchMode = 1;
				}

				// The mode has already flipped when this returns early. The bubble is shown only
				// if roomMode is 1 or the match type is 1. Example: roomMode 0 with match type 2
				// toggles the mode silently.
				if (RoomState.getInstance().roomMode != 1
						&& MessageManager.getInstance().getMatchType() != 1) {
					break;
				}
				int bubbleX = NumberUtil.toPx(5);
				int bubbleY = NumberUtil.toPxY(240);
				Bitmap btm = null;
				// Bubble text depends on the new mode: 1 joins hints 1 and 2 with a comma,
				// otherwise hints 3 and 4 are used, on the same background and size.
				if (RoomState.getInstance().watchMode == 1) {
					btm = BitmapLoader.getInstance().getBitmapWithText(true,
							R.drawable.noitcebg, -32634599, NumberUtil.toPx(160),
							NumberUtil.toPx(70),
							LanveriaApp.getInstance().getString(R.string.room_hint_1)
									+ "," + LanveriaApp.getInstance().getString(R.string.room_hint_2)
							,
							null);

				} else {
					btm = BitmapLoader.getInstance().getBitmapWithText(true,
							R.drawable.noitcebg, -32634595, NumberUtil.toPx(160),
							NumberUtil.toPx(70),
							LanveriaApp.getInstance().getString(R.string.room_hint_3)
									+ "," + LanveriaApp.getInstance().getString(R.string.room_hint_4)
							,
							null);

				}

				BubbleAnimation bubble = new BubbleAnimation(bubbleX, bubbleY,
						btm, 255, NumberUtil.toPx(16));
				// The bubble is drawn at toPx(5), toPxY(240) once it is added to SeatManager's
				// animations.
				SeatManager.getInstance().addAnimation(bubble);

				break;
			case 23:
				// The centre strip shows info for seat 5 directly, or for the seat that
				// resolveSeat(5) names in change-seat mode. A busy state, an empty seat, or a
				// state-21 player outside play type 0 opens nothing.
				LTTAG_5: {
					if (BusyChecker.isBusy()) {
						break LTTAG_5;
					}
					boolean centreChangeSeat = RoomState.getInstance().isChangeSeat();
					SeatInfo centreSeatInfo = SeatManager.getInstance()
							.getPlayer(5);

					if (!centreChangeSeat && null != centreSeatInfo) {
						// 直接使用座位5的玩家
					} else if (centreChangeSeat) {

						centreSeatInfo = SeatManager.getInstance()
								.getPlayer(
										RoomState.getInstance()
												.resolveSeat(
														5));

						if (centreSeatInfo == null) {
							break LTTAG_5;
						}
					} else {
						// Not changing seats and seat 5 is empty, so there is nothing to show.
						break LTTAG_5;
					}

					if (0 != MessageManager.getInstance().getPlayType()
							&& centreSeatInfo.getState() == 21) {
						break LTTAG_5;
					}

					activity.openPopupWindow(112, new PlayerInfoPopupWindow(activity, centreSeatInfo.copy()));
				}
				break;

			case 24:

				// A press on the strip clears the drag baseline, so the next move there starts a
				// fresh drag instead of measuring from an old position.
				if (lastTouchY >= 0) {
					lastTouchY = -1;
				}

				break;
			}
			// Only the first matching slot is handled, even when its case did nothing, so later
			// overlapping slots never see this press.
			return;
		}
	}

	/**
	 * Interprets a menu slot by RoomState's menu mode 1-6; any other mode ignores the tap. For
	 * socket actions, the button state is cleared and operation state 1 is set only when a client
	 * exists, but the hint is shown even without one.
	 */
	private void handleMenuClick(int i,RoomActivity activity) {
		// Mode 1 only toggles a pre-selection: slot 13, 14 or 15 maps to button state 1, 2 or 3
		// through i - 12. Example: with state 2, a tap on slot 14 gives 14 - 12 = 2, so the
		// selection clears to 0.
		if (RoomState.getInstance().getMenuMode() == 1) {
			// 再次按下已选中的按钮时取消选中
			if (RoomState.getInstance().getButtonState() == i - 12) {
				RoomState.getInstance().setButtonState(0);
			} else {
				switch (i) {
				case 13:
					RoomState.getInstance().setButtonState(1);
					ActionPanel.showRoomHint(1);
					break;
				case 14:
					RoomState.getInstance().setButtonState(2);
					ActionPanel.showRoomHint(2);
					break;
				case 15:
					RoomState.getInstance().setButtonState(3);
					ActionPanel.showRoomHint(3);
					break;
				}
			}
		} else if (RoomState.getInstance().getMenuMode() == 2) {
			switch (i) {
			case 13:
				// Slot 13 sends chip-in type 1 with amount 0 and shows hint 4 in every mode from 2
				// to 6.
				if (activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(1, 0L,
							MessageManager.getInstance()
									.getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setOperationState(1);
				}

				ActionPanel.showRoomHint(4);
				break;
			case 14:
				if (activity.getSocketClient() != null) {
					// Type 3 sends RoomState's call amount with hint 5; modes 5 and 6 repeat this
					// on slot 14.
					activity.getSocketClient().sendChipIn(
							3,
							RoomState.getInstance()
									.getCallAmount(),
							MessageManager.getInstance()
									.getMtkey());

					RoomState.getInstance().setButtonState(0);

					RoomState.getInstance().setOperationState(1);
				}

				ActionPanel.showRoomHint(5);
				break;
			case 15:

				if (BusyChecker.isBusy()) {
					break;
				}
				SeatInfo playhandseat = SeatInfo
						.getSelf();

				// Hint 6 appears only when SeatInfo.getSelf() returns a seat; this slot sends no
				// request in this mode.
				if (null != playhandseat) {

					synchronized (playhandseat) {
						playhandseat.getCallMoney();
					}

					ActionPanel.showRoomHint(6);
				}
				break;
			}

		} else if (RoomState.getInstance().getMenuMode() == 3) {
			switch (i) {
			case 13:
				if (activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(1, 0L,
							MessageManager.getInstance()
									.getMtkey());

					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setOperationState(1);
				}

				ActionPanel.showRoomHint(4);
				break;
			case 14:
				if (activity.getSocketClient() != null) {
					// Mode 3 sends type 2 with amount 0 on slot 14 and shows hint 7.
					activity.getSocketClient().sendChipIn(2, 0L,
							MessageManager.getInstance()
									.getMtkey());

					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setOperationState(1);
				}

				ActionPanel.showRoomHint(7);
				break;
			case 15:

				if (BusyChecker.isBusy()) {
					break;
				}
				SeatInfo myseat = SeatInfo.getSelf();

				if (null != myseat) {

					synchronized (myseat) {
						myseat.getCallMoney();
					}

					ActionPanel.showRoomHint(6);
				}
				break;
			case 18:
			case 19:
			case 20:
			case 21:

				SeatInfo myautoseat = SeatInfo.getSelf();

				if (null != myautoseat) {

					synchronized (myautoseat) {
						myautoseat.getCallMoney();
					}
				}

				break;
			}

		} else if (RoomState.getInstance().getMenuMode() == 4) {
			switch (i) {
			case 13:
				if (activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(1, 0L,
							MessageManager.getInstance()
									.getMtkey());

					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setOperationState(1);
				}

				ActionPanel.showRoomHint(4);
				break;
			case 14:
				LTTAG: {

					SeatInfo seat_strongWise = SeatInfo
							.getSelf();

					// Without an own seat, nothing is sent and no hint is shown.
					if (null == seat_strongWise) {
						break LTTAG;
					}
					long strongWise = 0l;

					// Both amounts are read together under the seat's lock. The raise is call
					// money plus extra money when extra is positive. Example: call 200 with extra
					// 50 sends 250; extra 0 or negative sends 200.
					synchronized (seat_strongWise) {

						strongWise = seat_strongWise
								.getCallMoney();

						if (seat_strongWise.getExtraMoney() > 0) {
							strongWise += seat_strongWise
									.getExtraMoney();
						}

					}
					if (activity.getSocketClient() != null) {

						activity.getSocketClient().sendChipIn(
								4,
								strongWise,
								MessageManager.getInstance()
										.getMtkey());

						RoomState.getInstance().setButtonState(
								0);
						RoomState.getInstance().setOperationState(
								1);

					}

					ActionPanel.showRoomHint(8);
				}
				break;
			}
		} else if (RoomState.getInstance().getMenuMode() == 5) {
			// Mode 5 combines mode 2's slots 13 and 14 with mode 4's raise, which here sits on
			// slot 15.
			switch (i) {
				case 13:
					if (activity.getSocketClient() != null) {
						activity.getSocketClient().sendChipIn(1, 0L,
								MessageManager.getInstance()
										.getMtkey());

						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setOperationState(1);
					}
					ActionPanel.showRoomHint(4);
					break;
				case 14:
					if (activity.getSocketClient() != null) {
						activity.getSocketClient().sendChipIn(3, RoomState.getInstance()
										.getCallAmount(),

								MessageManager.getInstance()
										.getMtkey());

						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setOperationState(1);
					}

					ActionPanel.showRoomHint(5);

					break;
				case 15:
					LTTAG: {

						SeatInfo seat_strongWise = SeatInfo
								.getSelf();

						if (null == seat_strongWise) {
							break LTTAG;
						}
						long strongWise = 0l;

						synchronized (seat_strongWise) {

							strongWise = seat_strongWise
									.getCallMoney();

							if (seat_strongWise.getExtraMoney() > 0) {
								strongWise += seat_strongWise
										.getExtraMoney();
							}

						}
						if (activity.getSocketClient() != null) {

							activity.getSocketClient().sendChipIn(
									4,
									strongWise,
									MessageManager.getInstance()
											.getMtkey());

							RoomState.getInstance().setButtonState(
									0);
							RoomState.getInstance().setOperationState(
									1);

						}

						ActionPanel.showRoomHint(8);
					}

				break;
			}
		}else if (RoomState.getInstance().getMenuMode() == 6) {
			// Mode 6 handles only slots 13 and 14, both as in mode 2; slot 15 does nothing.
			switch (i) {
				case 13:
					if (activity.getSocketClient() != null) {
						activity.getSocketClient().sendChipIn(1, 0L,
								MessageManager.getInstance()
										.getMtkey());

						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setOperationState(1);
					}
					ActionPanel.showRoomHint(4);
					break;
				case 14:
					if (activity.getSocketClient() != null) {
						activity.getSocketClient().sendChipIn(3, RoomState.getInstance()
										.getCallAmount(),

								MessageManager.getInstance()
										.getMtkey());

						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setOperationState(1);
					}

					ActionPanel.showRoomHint(5);

					break;
			}
		}

	}

	/**
	 * Tests only the first two menu buttons, slot 13 before 14. Returns true when one was handled
	 * and false otherwise.
	 */
	public boolean onMenuHit(int x, int y,RoomActivity activity) {
		if (hotRects[13].contains(x, y)) {
			handleMenuClick(13,activity);
			return true;
		}
		if (hotRects[14].contains(x, y)) {
			handleMenuClick(14,activity);
			return true;
		}
		return false;
	}


	/**
	 * 判定坐标是否落在第三个菜单按钮区域
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isSlotHit(int x, int y) {
		return hotRects[15].contains(x, y);
	}

	/**
	 * On release, a seat slot requests a sit for that seat unless in change-seat mode, with no
	 * seat-state check here. HUD slots record a pressed-area code in RoomState: 11 and 17 give 12,
	 * 12 gives 6, 13-15 give 1-3, 16 gives 7, and 18-21 give 8-11.
	 */
	public void onTouchUp(MotionEvent event,RoomActivity activity) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int mappedX = x + 0;
		int mappedY = y + 0;

		for (int i = 1; i < hotRects.length; i++) {
			if (!hotRects[i].contains(mappedX, mappedY)) {
				continue;
			}
			// Slots 23 and 24 have no case, so the scan continues past them to higher slots.
			switch (i) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:

				// 不在换位时发送坐下请求
				if (!RoomState.getInstance().isChangeSeat()) {
					RoomState.getInstance().requestSit(i);
				}
				return;
			case 10:
			case 22:
				return;
			case 11:
			case 17:

				// In menu modes 2 and 3 this break leaves only the switch. The scan then goes on
				// to higher slots, and this slot sets no pressed area.
				if (RoomState.getInstance().getMenuMode() == 2
						|| RoomState.getInstance().getMenuMode() == 3)
					break;

				RoomState.getInstance().setPressedArea(12);
				return;
			case 12:
				RoomState.getInstance().setPressedArea(6);
				return;
			case 13: {
				RoomState.getInstance().setPressedArea(1);
				return;
			}
			case 14: {
				RoomState.getInstance().setPressedArea(2);
				return;
			}
			case 15: {
				RoomState.getInstance().setPressedArea(3);
				return;
			}
			case 16:
				RoomState.getInstance().setPressedArea(7);
				return;
			case 18: {
				RoomState.getInstance().setPressedArea(8);
				return;
			}
			case 19: {
				RoomState.getInstance().setPressedArea(9);
				return;
			}
			case 20: {
				RoomState.getInstance().setPressedArea(10);
				return;
			}
			case 21: {
				RoomState.getInstance().setPressedArea(11);
				return;
			}
			}
		}
	}

	/**
	 * Only ACTION_MOVE events inside the right strip are used. Each move of more than
	 * dragThreshold pixels from the last baseline steps SurfaceScroller once and moves the
	 * baseline.
	 */
	public void onTouchMove(MotionEvent event,RoomActivity activity) {

		int action = event.getAction();
			// 移动
		if (action == MotionEvent.ACTION_MOVE) {

			int tmpScrollX = (int) event.getX();
			int tmpScrollY = (int) event.getY();

			int mappedX = tmpScrollX;
			int mappedY = tmpScrollY;

			// 右侧滑动条
			if (hotRects[24].contains(mappedX, mappedY)) {
				// Moves during a turn are dropped without touching the baseline.
				if (SurfaceScroller.isTurning()) {
					return;
				}
				// 准备滚动
				if (lastTouchY < 0) {
					lastTouchY = mappedY;
				} else {
					// Downward movement decrements the turn count and upward movement increments
					// it. The baseline moves only when a step fires, so slow drags accumulate.
					// Example: with threshold 4 and baseline 100, moves to 102 and then 105 give 5
					// > 4, which decrements once and sets the baseline to 105.
					if (mappedY - lastTouchY > dragThreshold) {
						SurfaceScroller.decrementTurnCount();
						lastTouchY = mappedY;
					} else if (mappedY - lastTouchY < -dragThreshold) {
						SurfaceScroller.incrementTurnCount();
						lastTouchY = mappedY;
					}
				}
				// Moves outside the strip leave lastTouchY unchanged; only a press on the strip
				// resets it to -1.
				return;
			}

		}
	}
}
