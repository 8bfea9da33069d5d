/*
 * Turns taps on the room screen into game actions by hit-testing the touch point against a static
 * table of twenty rectangles built once from layout values. dispatchTouch walks the table in index
 * order. It sends seat rectangles to onSeatTap and the three action buttons to handleButtonClick,
 * and handles the gold box, chat and extra areas itself. onTouchAction runs the same hit test but
 * only records a pending action code or selected seat in RoomState. Decisions read the shared
 * RoomState, MessageManager, SeatManager and MatchManager singletons. Results leave through
 * RoomActivity popups, socket chip-in messages, action panel hints and stat reports.
 */
package com.dorraro.manager.land;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.GameConfig;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.solratro.ChatPopupWindow;
import com.solratro.BetPopupWindow;
import com.solratro.ChallengePopup;
import com.solratro.AddBetPopupWindow;
import com.solratro.PlayerInfoPopupWindow;
import com.dorraro.RoomActivity;
import com.dorraro.config.land.ButtonLayout;
import com.dorraro.config.land.InfoLayout;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.MatchManager;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.message.RoomState;

public class LandTouchHandler {

	/**
	 * Index layout: 0 is unused, 1-9 are the seat panels by display position, and 10-12 are the
	 * three action buttons. 13 is the info label used for the gold box, 14 the chat area, 15-18
	 * four small buttons that no handler here acts on, and 19 the extra button. The static block
	 * fills the table once, so layout values are read only at class load.
	 */
	private static Rect[] hitRects;
	
	static {
		hitRects = new Rect[20];
		// Slot 0 only fills the array; both hit-test loops start at index 1, and a rectangle whose
		// left equals its right contains no point anyway.
		hitRects[0] = new Rect(-1, -1, -1, -1);  // 空区域
		// init hit area of seats
		for (int i = 1; i <= 9; i++) {
			// Each seat rectangle starts at that seat's stage position and spans one panel width
			// and height.
			hitRects[i] = new Rect(CardLayout.getStageXPrimary(i), CardLayout.getStageXSecondary(i),
					CardLayout.getStageXPrimary(i) + CardLayout.getPanelWidth(), CardLayout.getStageXSecondary(i) + CardLayout.getPanelHeight());
		}
		// init hit area of button
		for (int i = 10; i < 13; i++) {
			// Button index i-10 gives offsets 0 to 2 along one shared top edge.
			int x = ButtonLayout.seatXOffset(i - 10);
			int y = ButtonLayout.getSeatYBase();
			hitRects[i] = new Rect(x, y, x + LandConfig.landPosDD, y + LandConfig.landPosDE);
		}
		// init hit area of info label
		int infoX = InfoLayout.getUiMarkM();
		int infoY = InfoLayout.getUiMarkN();
		hitRects[13] = new Rect(infoX, infoY, infoX + InfoLayout.getUiMarkO(), infoY + InfoLayout.getUiMarkP());
		
		hitRects[14] = new Rect(InfoLayout.uiFlagR, InfoLayout.uiFlagS, InfoLayout.uiFlagR + LandConfig.landSizeCu , InfoLayout.uiFlagS + LandConfig.landSizeCt);
		
		// init hit area of small button
		for (int i = 15; i < 19; i++) {
			// Offsets 0 to 3 place the four small buttons on one shared row.
			int x = ButtonLayout.chipStepValue(i - 15);
			int y = ButtonLayout.getRoomWidthP();
			hitRects[i] = new Rect(x, y, x + LandConfig.landPosCY, y + LandConfig.landPosCZ);
		}
		// init hit area of extra button
		hitRects[19] = new Rect(ButtonLayout.getTableOffsetT(), ButtonLayout.getTableOffsetU(), ButtonLayout.getTableOffsetT() + LandConfig.landPosCT, ButtonLayout.getTableOffsetU() + LandConfig.landPosCU);
	}
	
	/**
	 * 用于处理点击事件
	 * @param event
	 * @param activity
	 */
	public static void dispatchTouch(MotionEvent event, RoomActivity activity) {
		// 点击过于频繁
		if(BusyChecker.isBusy()) {
			// Taps that BusyChecker flags as too frequent are dropped before any hit test.
			return;
		}
		// 最终点击位置
		int x = (int) event.getX();
		int y = (int) event.getY();
		x += 0;
		y += 0;
		// Game state is read once and handed to onSeatTap, which acts on empty seats only in
		// states 0 and 1.
		int state = MessageManager.getInstance().getGameState();
		// Rectangles are tested in index order. Cases that return stop at the first hit, while
		// cases that break let the loop go on to later rectangles that also contain the point, so
		// overlap between areas changes the result.
		for (int i = 1; i < hitRects.length; i++) {
			if (hitRects[i].contains(x, y)) {
				switch (i) {
				// 点击座位：1-9
				case 1: case 2: case 3: case 4: case 5:
				case 6: case 7: case 8: case 9:
					onSeatTap(i, state, activity);
					return;
				// 点击按钮：10-12
				case 10: case 11: case 12:
					// Action buttons act only while RoomState reports the user active; otherwise
					// the break lets the loop continue.
					if (RoomState.getInstance().isActive()) {
						handleButtonClick(i, activity);
						return;
					}
					break;
				// 点击金箱区域
				case 13:
					// 有箱子领取时，执行点击领箱子
					if(MessageManager.getInstance().getGoldBoxState() != 1) {
						if(RoomState.getInstance().getGoldBoxText() != null && !"".equals(RoomState.getInstance().getGoldBoxText())) {
							if(LanveriaApp.getInstance().getString(R.string.get_goldbox).equals(RoomState.getInstance().getGoldBoxText())) {
								activity.showTreasureCountdown(0x01);
								return;
							} else {
								LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.goldbox_not_the_time));
							}
						}
					}
					return;
				// 点击聊天窗口
				case 14:
					activity.openPopupWindow(114, new ChatPopupWindow(activity), Gravity.BOTTOM);
					return;
				// The extra button reports a stat and calls onPlayButtonClick only while the user
				// is not active, and it breaks rather than returns.
				case 19:
					if (!RoomState.getInstance().isActive()) {
						StatUploader.report(16240, false, "房间内坐下的点击次数=1");
						activity.onPlayButtonClick();
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 点击座位
	 * @param i		座位标号1-9
	 * @param state	当前游戏状态
	 * @param activity
	 */
	private static void onSeatTap(int i, int state, RoomActivity activity) {
		// Two seat numbers are in play: i is the display position 1-9, and seatId is the seat
		// resolved from it for the player lookup. The buy-in and challenge popups receive the
		// display position i.
		boolean isSitting = RoomState.getInstance().isActive();
		int seatId = RoomState.getInstance().resolveSeatBack(i);
		SeatInfo seatInfo = SeatManager.getInstance().getPlayer(seatId);
		// 未坐下且座位为空时，按座位布局判断能否坐下
		if(!isSitting && 0 == state && seatInfo == null) {
			// In seat state 5 the even positions 2, 4, 6 and 8 cannot be taken, so the tap ends
			// before any money check.
			if (RoomState.getInstance().getSeatState() == 5 && (i == 2 || i == 4 || i == 6 || i == 8)) 
			{
				return;
			}
			// valProject says whether position i may be taken in the current seat state. State 0
			// allows none, 2 only 4 and 6, 3 only 2, 5 and 8, and 4 only 1, 4, 6 and 9. States 6,
			// 7 and 8 block 2/5/8, 1/9 and 5, and any other state allows every position. For
			// example, state 3 with i = 5 gives true, and with i = 4 gives false.
			boolean valProject = true;
			if (RoomState.getInstance().getSeatState() == 0) {
				valProject = false;
			} else {
				if (RoomState.getInstance().getSeatState() == 2) {
					if (i == 4 || i == 6) {
						valProject = true;
					} else {
						valProject = false;
					}
				} else if (RoomState.getInstance().getSeatState() == 3) {
					if (i == 2 || i == 5 || i == 8) {
						valProject = true;
					} else {
						valProject = false;
					}
				}  else if (RoomState.getInstance().getSeatState() == 4) {
					if (i == 1 || i == 4 || i == 6 || i == 9) {
						valProject = true;
					} else {
						valProject = false;
					}
				} else if (RoomState.getInstance().getSeatState() == 6) {
					if (i == 2 || i == 5 || i == 8) {
						valProject = false;
					}
				} else if (RoomState.getInstance().getSeatState() == 7) {
					if (i == 1 || i == 9) {
						valProject = false;
					}
				} else if (RoomState.getInstance().getSeatState() == 8) {
					if (i == 5) {
						valProject = false;
					}
				}
			}
			
			// A pending bet blocks the buy-in popup even for an allowed seat.
			if(activity.getPendingBet() > 0) {
				return;
			}
			// 用户身上的钱是否足够
			if(MessageManager.getInstance().getMmoney() < RoomState.getInstance().getMinBuyIn()) {
				if (valProject) {
					activity.showBuyInInsufficient();
				}
				return;
			}
			if (valProject) {
				long minBuyIn = RoomState.getInstance().getMinBuyIn();
				long maxBuyIn = RoomState.getInstance().getMaxBuyIn();
				long money = MessageManager.getInstance().getMmoney();
				// The buy-in popup gets the min and max buy-in, the user's money and display
				// position i.
				BetPopupWindow popupWindow = new BetPopupWindow(activity, minBuyIn, maxBuyIn, money, i);
				activity.openPopupWindow(102, popupWindow);
			}
			
		} 
		else if (!isSitting && 1 == state && seatInfo == null && MatchManager.getInstance().getMatchState() == 0) {
			// argee uses the same per-state seat rules as valProject, but state 5 rejects even
			// positions through the flag instead of returning. This branch also needs match state
			// 0, and when the flag holds a challenge popup opens for position i.
			boolean argee = true;
			if (RoomState.getInstance().getSeatState() == 5) {
				if (i == 2 || i == 4 || i == 6 || i == 8) {
					argee = false;
				}
			} else {
				if (RoomState.getInstance().getSeatState() != 0) {
					if (RoomState.getInstance().getSeatState() == 2) {
						if (!(i == 4 || i == 6)) {
							argee = false;
						}
					} else if (RoomState.getInstance().getSeatState() == 3) {
						if (!(i == 2 || i == 5 || i == 8)) {
							argee = false;
						}
					}  else if (RoomState.getInstance().getSeatState() == 4) {
						if (!(i == 1 || i == 4 || i == 6 || i == 9)) {
							argee = false;
						}
					} else if (RoomState.getInstance().getSeatState() == 6) {
						if (i == 2 || i == 5 || i == 8) {
							argee = false;
						}
					} else if (RoomState.getInstance().getSeatState() == 7) {
						if (i == 1 || i == 9) {
							argee = false;
						}
					} else if (RoomState.getInstance().getSeatState() == 8) {
						if (i == 5) {
							argee = false;
						}
					}
				} else {
					argee = false;
				}
			}
			
			if (argee) {
				activity.openPopupWindow(111, new ChallengePopup(activity, i));
			}
		}
		// 未坐下时点击有人的座位，显示玩家信息
		else if (!isSitting && seatInfo != null) {
			// Game state is read again here rather than taken from the parameter. A seat in state
			// 21 is hidden while the game is running, meaning game state is not 0.
			int gameState = MessageManager.getInstance().getGameState();
			int seatState = seatInfo.getState();
			// 游戏进行中不显示状态为21的座位
			if (gameState != 0 && seatState == 21) {
				return;
			}
			
			// The popup receives a copy of the seat data, not the shared SeatInfo.
			activity.openPopupWindow(112, 
					new PlayerInfoPopupWindow(activity, seatInfo.copy()));
		} else if (isSitting) {
			// While sitting, any tapped seat with a player opens the info popup under the same
			// state-21 rule, and empty seats do nothing. A tap by a user who is not sitting on an
			// empty seat, outside the two state and match combinations above, also does nothing.
			int seatIndex = RoomState.getInstance().resolveSeatBack(i);
			SeatInfo seat = SeatManager.getInstance().getPlayer(seatIndex);
			
			if (seat != null) {
				if (MessageManager.getInstance().getGameState() == 0 || 
						seat.getState() != 21) {
					activity.openPopupWindow(112, 
							new PlayerInfoPopupWindow(activity, seat.copy()));
				}
			}
		}
	}
	
	/**
	 * 处理按钮点击
	 * @param i
	 * @param activity
	 */
	private static void handleButtonClick(int i, RoomActivity activity) {
		// Action mode 0 is the buy-in choice. Each of buttons 10-12 computes a top-up amount and
		// passes it to sitDown, then tapCount resets to 0, so later taps are ignored until
		// tapCount is raised again.
		if (RoomState.getInstance().getActionMode() == 0) {
			// 没有点击计数时不处理
			if (RoomState.getInstance().getTapCount() <= 0) {
				return;
			}
			
			if (RoomState.getInstance().getTapCount() == 1) {
				StatUploader.report(88819, false, "条件1点击按钮次数=" + 1);
			} else if (RoomState.getInstance().getTapCount() == 2) {
				StatUploader.report(88819, false, "条件2点击按钮次数=" + 1);
			}
			
			// 当前玩家的座位
			SeatInfo seat = SeatInfo.getSelf();
			if (seat == null) {
				return;
			}
			// The seat's call money is read under the seat lock, and each buy-in target subtracts
			// it.
			long currentBet;
			synchronized (seat) {
				currentBet = seat.getCallMoney();
			}
			// 房间最小下注低于阈值为快速场，否则为普通场
			String title = "快速场";
			if(RoomState.getInstance().getBlind() < GameConfig.fastRoomThreshold) {
				title = "快速场";
			} else {
				title = "普通场";
			}
			long value = 0;
			switch (i) {
			case 10:	// 最小买入
				StatUploader.report(88819, false, title + "小盲" + RoomState.getInstance().getRoomLevel() + "点击最小买入值次数=" + 1);
				// Value is the top-up amount: the target buy-in minus his chips at the table, e.g.
				// min buy-in 2000 with 500 chips gives 1500. It can be zero or negative if his chips
				// already reach the target.
				value = RoomState.getInstance().getMinBuyIn() - currentBet;
				break;
			case 11:	// 最大买入
				StatUploader.report(88819, false, title + "小盲" + RoomState.getInstance().getRoomLevel() + "点击最大买入值次数=" + 1);
				value = RoomState.getInstance().getMaxBuyIn() - currentBet;
				break;
			case 12:	// 自动补币
				StatUploader.report(88819, false, title + "小盲" + RoomState.getInstance().getRoomLevel() + "点击自动补币次数=" + 1);
				Prefs.putBoolean("autoaddchip", true); //点击自动补币，将标志改为true
				// A nonzero buyInChips from MessageManager is used as the target as is.
				long bChips = MessageManager.getInstance().buyInChips;
				if(bChips == 0) { // 未设置时取最大最小买入的平均值
					// With no buy-in remembered, the target is the integer mean of the buy-in range,
					// e.g. (4000 + 1000) / 2 = 2500.
					bChips = (RoomState.getInstance().getMaxBuyIn() + RoomState.getInstance().getMinBuyIn()) / 2;
				}
				value = bChips - currentBet;
				break;
			}
			activity.sitDown(value);
			// 重置点击计数器
			RoomState.getInstance().setTapCount(0);
		}
		// 预选模式：再次点击已选按钮则取消选择
		else if (RoomState.getInstance().getActionMode() == 1)
		{
			// Mode 1 is preselection, where button i maps to button state i-9 (10 to 1, 11 to 2,
			// 12 to 3). Tapping the button already selected clears the state to 0; for example,
			// state 2 with button 11 clears it.
			if(RoomState.getInstance().getButtonState() == i - 9) {
				RoomState.getInstance().setButtonState(0);
			} else {
				// A new preselection needs chips left (his chips as the turn began); clearing does not.
				if (RoomState.getInstance().myChipsSnapshot <= 0) {
					return;
				}
				// Each new preselection also shows the panel hint with the same number 1 to 3.
				switch (i) {
				case 10:
					RoomState.getInstance().setButtonState(1);
					com.dorraro.surface.ActionPanel.showRoomHint(1);
					break;
				case 11:
					RoomState.getInstance().setButtonState(2);
					com.dorraro.surface.ActionPanel.showRoomHint(2);
					break;
				case 12:
					RoomState.getInstance().setButtonState(3);
					com.dorraro.surface.ActionPanel.showRoomHint(3);
					break;
				}
			}
		} 
		// 可弃牌、跟注或加注
		else if (RoomState.getInstance().getActionMode() == 2) {
			// Mode 2 offers fold, call and raise. Fold and call return at once, and their hint and
			// stat run even with no socket client. Button state and actionDone change only after a
			// send.
			switch (i) {
			case 10:	// 弃牌
				if(activity.getSocketClient() != null) {
					// Action codes sent: 1 fold with amount 0, 2 check with 0, 3 call with the bet
					// value, 4 bet with his chips plus extra bet. State flags update only when a
					// client exists, but the panel and stats update regardless.
					activity.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(4);
				StatUploader.report(77400, false, "弃牌=1");
				return;
			case 11:	// 跟注
				if(activity.getSocketClient() != null) {
					// Call sends the room's call amount, not a figure taken from the seat.
					activity.getSocketClient().sendChipIn(3, RoomState.getInstance().getCallAmount(), MessageManager.getInstance().getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(5);
				StatUploader.report(77400, false, "跟注=1");
				return;
			case 12:	// 加注
				// Raise sends nothing itself. It needs the user's own seat, shows hint 6 and opens
				// the raise popup at a fixed position, bounded by the room's min and max raise
				// values.
				SeatInfo seat = SeatInfo.getSelf();
				if (seat == null) {
					return;
				}
				synchronized (seat) {
					seat.getCurrentBet();
				}
				com.dorraro.surface.ActionPanel.showRoomHint(6);
				// 打开加注窗口
				activity.openPopupWindow(101, 
						new AddBetPopupWindow(activity, RoomState.getInstance().getMinRaiseValue(), RoomState.getInstance().getMaxRaiseValue()), 
						Gravity.NO_GRAVITY, LandConfig.landGapXH, LandConfig.landGapXI);
				StatUploader.report(77400, false, "加注=1");
				break;
			}
		} 
		// 可弃牌、看牌或加注
		else if (RoomState.getInstance().getActionMode() == 3)
		{
			// Mode 3 replaces call with check, which sends code 2 with amount 0 and shows hint 7.
			// Fold and raise behave as in mode 2.
			switch (i) {
			case 10:	// 弃牌
				if(activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(4);
				StatUploader.report(77400, false, "弃牌=1");
				return;
			case 11:	// 看牌
				if(activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(2, 0L, MessageManager.getInstance().getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(7);
				StatUploader.report(77400, false, "看牌=1");
				return;
			case 12:	// 加注
				SeatInfo seat = SeatInfo.getSelf();
				if (seat == null) {
					return;
				}
				synchronized (seat) {
					seat.getCurrentBet();
				}
				com.dorraro.surface.ActionPanel.showRoomHint(6);
				// 打开加注窗口
				activity.openPopupWindow(101, 
						new AddBetPopupWindow(activity, RoomState.getInstance().getMinRaiseValue(), RoomState.getInstance().getMaxRaiseValue()), 
						Gravity.NO_GRAVITY, LandConfig.landGapXH, LandConfig.landGapXI);
				StatUploader.report(77400, false, "加注=1");
				break;
			}
		}
		// 可弃牌或以当前注额加额外注额下注
		else if (RoomState.getInstance().getActionMode() == 4) {
			// Mode 4 allows fold or a bet; button 12 has no case and does nothing.
			switch (i) {
			// 弃牌
			case 10: if(activity.getSocketClient() != null) {
				activity.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
				RoomState.getInstance().setButtonState(0);
				RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(4);
				StatUploader.report(77400, false, "弃牌=1");
				return;
			case 11:
					// Without the user's own seat nothing is sent and no hint shows. Bets report
					// no stat, unlike fold, call and check.
					SeatInfo seat = SeatInfo.getSelf();
					if(seat != null) {
						long betValue;
						synchronized (seat) {
							betValue = seat.getCallMoney();
							// Only a positive extra bet is added to his chips, read together
							// under the seat lock.
							if(seat.getExtraMoney() > 0) {
								betValue += seat.getExtraMoney();
							}
						}
						if(activity.getSocketClient() != null) {
							activity.getSocketClient().sendChipIn(4, betValue, MessageManager.getInstance().getMtkey());
							RoomState.getInstance().setButtonState(0);
							RoomState.getInstance().setActionDone(1);
						}
						com.dorraro.surface.ActionPanel.showRoomHint(8);
					}
					break;
			}
		}
		// 可弃牌、跟注或以当前注额加额外注额下注
		else if (RoomState.getInstance().getActionMode() == 5) {
			// Mode 5 combines mode 2's fold and call with mode 4's bet on button 12, using the
			// same amount rule.
			switch (i) {
			case 10:	// 弃牌
				if(activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(4);
				StatUploader.report(77400, false, "弃牌=1");
				return;
			case 11:	// 跟注
				if(activity.getSocketClient() != null) {
					activity.getSocketClient().sendChipIn(3, RoomState.getInstance().getCallAmount(), MessageManager.getInstance().getMtkey());
					RoomState.getInstance().setButtonState(0);
					RoomState.getInstance().setActionDone(1);
				}
				com.dorraro.surface.ActionPanel.showRoomHint(5);
				StatUploader.report(77400, false, "跟注=1");
				return;
			case 12:
					SeatInfo seat = SeatInfo.getSelf();
					if(seat != null) {
						long betValue;
						synchronized (seat) {
							// For example, call money 300 with extra 200 sends 500, while an extra
							// of 0 or less sends 300.
							betValue = seat.getCallMoney();
							if(seat.getExtraMoney() > 0) {
								betValue += seat.getExtraMoney();
							}
						}
						if(activity.getSocketClient() != null) {
							activity.getSocketClient().sendChipIn(4, betValue, MessageManager.getInstance().getMtkey());
							RoomState.getInstance().setButtonState(0);
							RoomState.getInstance().setActionDone(1);
						}
						com.dorraro.surface.ActionPanel.showRoomHint(8);
					}
					break;
			}
		}
		// 只能弃牌或跟注
		else if (RoomState.getInstance().getActionMode() == 6) {
				// Mode 6 permits only fold or call, and button 12 falls to default. Any action
				// mode other than 0 to 6 ignores every button.
				switch (i) {
				case 10:	// 弃牌
					if(activity.getSocketClient() != null) {
						activity.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setActionDone(1);
					}
					com.dorraro.surface.ActionPanel.showRoomHint(4);
					StatUploader.report(77400, false, "弃牌=1");
					return;
				case 11:	// 跟注
					if(activity.getSocketClient() != null) {
						activity.getSocketClient().sendChipIn(3, RoomState.getInstance().getCallAmount(), MessageManager.getInstance().getMtkey());
						RoomState.getInstance().setButtonState(0);
						RoomState.getInstance().setActionDone(1);
					}
					com.dorraro.surface.ActionPanel.showRoomHint(5);
					StatUploader.report(77400, false, "跟注=1");
					return;
				default:
					break;
			}
		}
	}
	
	/**
	 * 点击位置落在前两个按钮上时处理按钮点击
	 * @param x
	 * @param y
	 * @param activity
	 * @return 是否处理了点击
	 */
	public static boolean onButtonTouch(int x, int y, RoomActivity activity) {
		
		// Only buttons 10 and 11 are checked, 10 first. Unlike dispatchTouch, no busy or active
		// check runs before handleButtonClick. The method returns true when one of them took the
		// tap.
		if (hitRects[10].contains(x, y)) {
			handleButtonClick(10, activity);
		} else if (hitRects[11].contains(x, y)) {
			handleButtonClick(11, activity);
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Lets callers test the auto top-up button area, rectangle 12, separately, since onButtonTouch
	 * does not check it.
	 */
	public static boolean isAutoAddChipArea(int x, int y) {
		return hitRects[12].contains(x, y);
	}
	
	/**
	 * Records what a touch would do instead of doing it. Seats store the selected area while the
	 * user is not active, and buttons store a pending action code in RoomState: 10 gives 1, 11
	 * gives 2, 12 gives 3 only while active, 13 gives 7, 14 gives 12 and 19 gives 17. No busy
	 * check is made here.
	 */
	public static void onTouchAction(MotionEvent event, RoomActivity activity) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		x += 0;
		y += 0;
		for (int i = 1; i < hitRects.length; i++) {
			if (hitRects[i].contains(x, y)) {
				switch (i) {
				// 点击座位：1-9
				case 1: case 2: case 3: case 4: case 5:
				case 6: case 7: case 8: case 9:
					if (!RoomState.getInstance().isActive()) {
						RoomState.getInstance().selectArea(i);
					}
					return;
				case 10:
					RoomState.getInstance().setPendingAction(1);
					return;
				case 11:
					RoomState.getInstance().setPendingAction(2);
					return;
				case 12:
					// When the user is not active, area 12 breaks, so the loop keeps testing later
					// rectangles.
					if (!RoomState.getInstance().isActive()) {
						break;
					}
					RoomState.getInstance().setPendingAction(3);
					return;
				case 13:
					RoomState.getInstance().setPendingAction(7);
					return;
				case 14:
					RoomState.getInstance().setPendingAction(12);
					return;
				case 19:
					// Area 19 sets code 17 only when the gold box state is not 1 and the user is
					// not active. When the gold box state is 1, the method returns without setting
					// anything.
					if(MessageManager.getInstance().getGoldBoxState() != 1) {
						if (!RoomState.getInstance().isActive()) {
							RoomState.getInstance().setPendingAction(17);
						}
						break;
					}
					return;
				default:
					break;
				}
			}
		}
	}

}
