/*
 * Handles taps on the in-room menu: settings, stand up to watch, back to the room list, back to
 * the hall, and orientation switch. Each branch logs its own timed-stat and analytics event, then
 * opens a popup on the room activity or acts directly. Confirm dialogs get this listener through a
 * callback, so they can reach the menu and its activity. The menu's leftButtonText and
 * rightButtonText are shared state, set here before the dialogs read them.
 */
package com.solratro;

import android.view.Gravity;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.Prefs;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class RoomMenuClickListener implements
View.OnClickListener {
	final RoomMenuPopupWindow menu;

	RoomMenuClickListener(RoomMenuPopupWindow menu) {
		this.menu = menu;
	}

	public void onClick(View view) {
		// The menu closes before the rapid-click check, so even a tap that is ignored dismisses
		// it.
		menu.close();
		if (BusyChecker.isRapidClick()) {
			return;
		}

		int id = view.getId();
		if (id == R.id.room_set) {// 游戏设置

			StatUploader.endTimedRecord(10082, false);
			StatUploader.addTimedRecord(16240, false,
					"房间内点击游戏设置的次数=1");// 房间内点击游戏设置的次数
			MobclickAgent.onEvent(menu.activity,
					"game_menu_set", "菜单设置");

			// The settings popup opens under id 137, anchored top-center with its own animation
			// style.
			menu.activity.openPopupWindow(
					137, new RoomSettingsPopupWindow(menu.activity), Gravity.TOP | Gravity.CENTER_HORIZONTAL,
					0, 0, R.style.RoomSetPopAni);
		} else if (id == R.id.stand) {// 起身旁观

			StatUploader.endTimedRecord(10080, false);
			if (MessageManager.getInstance().extraStatEnabled) {
				StatUploader.endTimedRecord(10090, true);
			}
			StatUploader.addTimedRecord(16240, false,
					"点击站起旁观次数=1");// 旁观
			MobclickAgent.onEvent(menu.activity,
					"game_menu_stand", "菜单起身");
			String exitMessage = "";
			SeatInfo seatinfo = SeatManager.getInstance().getPlayer(
					RoomState.getInstance().getMySeatId());
			// State stays -1 when no seat info exists for the player's seat. The read is locked on
			// the SeatInfo object itself.
			int time = -1;
			if (seatinfo != null) {
				synchronized (seatinfo) {
					time = seatinfo.getState();
				}
			}
			// The player is seated (seat id above 0) and match status is 0. In room type 0, the
			// plain stand prompt is used for states 22, 2 and 0 or once the round is over; other
			// states get the in-game warning. Room type 1 always gets the plain prompt. Other room
			// types leave the message empty.
			if (RoomState.getInstance().getMySeatId() > 0
					&& MatchManager.getInstance().getMatchStatus() == 0) {
				if (seatinfo != null) {
					if (MessageManager.getInstance().getRoomType() == 0) {
						if (time == 22
								|| time == 2
								|| time == 0
								|| RoomState.getInstance().isRoundOver()) {

							exitMessage = LanveriaApp.getInstance().getString(R.string.stand_confirm);
						} else {
							exitMessage = LanveriaApp.getInstance().getString(R.string.stand_confirm_game);
						}
					}else if(MessageManager.getInstance().getRoomType() == 1){//比赛
						exitMessage = LanveriaApp.getInstance().getString(R.string.stand_confirm);
					}
				}

				menu.leftButtonText = menu.activity.getString(R.string.watch);
				menu.rightButtonText = menu.activity.getString(R.string.go_on_play);
			} else if (RoomState.getInstance().getMySeatId() > 0
					&& MatchManager.getInstance().getMatchStatus() == 1
					&& time != 21) {
				exitMessage = LanveriaApp.getInstance().getString(R.string.match_stand);

				menu.leftButtonText = LanveriaApp.getInstance().getString(R.string.submit);
				menu.rightButtonText = LanveriaApp.getInstance().getString(R.string.go_on_match);
			}
			
			// An empty message means no case matched, so no dialog opens. The menuOpened flag is
			// still reset below.
			if (!"".equals(exitMessage)) {
				menu.getActivity().openPopupWindow(
						113,
						new StandardSmallPopup(menu.getActivity(),
								3, "",
								exitMessage, menu.leftButtonText, menu.rightButtonText,
								new StandConfirmListener(this)));
			}
			RoomState.getInstance().menuOpened = false;
		} else if (id == R.id.back_to_list) {// 返回房间列表
			// For the FB_TL login method this button opens the shop menu instead. It sets the pay
			// source and records a start time in seconds for report 100026.
			if(LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
				MobclickAgent.onEvent(menu.activity, "点击房间菜单商城",
	 	 				"点击房间菜单商城");
				Prefs.setPaySource("房间内菜单商城", true, false);
				MessageManager.getInstance().trackMarketLoad = true;
 	 			UploadReporter.get(100026).put(100026, "start_time", System.currentTimeMillis()/1000, false, new int[0]);
				menu.activity.openMenuPopup();
				menu.close();
			} else {
				if (UploadConfig.authPending) {
					StatUploader.addTimedRecord(13061, false,
							"点击互动=返回房间列表");// "返回房间列表"

				}
				MobclickAgent.onEvent(menu.activity, "game_menu_return_halllist",
	 	 				"菜单返回房间列表");
				String tip = "";
				// The tip follows this priority: a positive dailyTaskTipCount uses tips1,
				// otherwise a positive dailyTaskCount uses dailyTaskText, otherwise tips3. That
				// tip opens in the large popup (id 118) instead of the standard exit prompt (id
				// 113).
				if (menu.activity.dailyTaskVisible) {
					if (menu.activity.dailyTaskTipCount > 0) {
						tip = menu.activity.getString(R.string.daily_task_tips1);
					} else if (menu.activity.dailyTaskCount > 0) {
						tip = menu.activity.dailyTaskText;
					} else {
						tip = menu.activity.getString(R.string.daily_task_tips3);
					}
					menu.activity.openPopupWindow(118,
							new StandardBigPopup(menu.activity,
									3, "",
									tip, menu.leftButtonText,
									menu.rightButtonText, new ExitRoomConfirmAltListener(
											this)));
				} else {
					// The exit text comes from the menu and depends on the tapped view. The button
					// labels are whatever leftButtonText and rightButtonText currently hold.
					menu.getActivity().openPopupWindow(
							113,
							new StandardSmallPopup(menu.getActivity(),
									4, "",
									menu.buildExitMessage(view), menu.leftButtonText, menu.rightButtonText,
									new ExitRoomConfirmListener(this)));
				}
			}
		} else if (id == R.id.back_to_hall) {// 返回大厅

			StatUploader.endTimedRecord(10081, false);
			StatUploader.addTimedRecord(
					16240, false,
					 "点击返回大厅次数=1");
			if (UploadConfig.authPending) {
				StatUploader.addTimedRecord(13061, false,
						"点击互动=房间-返回大厅");

			}
			MobclickAgent.onEvent(menu.activity, "game_menu_return_hall",
					"菜单返回大厅");
			if (MessageManager.getInstance().extraStatEnabled) {
				StatUploader.endTimedRecord(10091,
						true);
			}
			String tip = "";
			// This uses the same tip priority as the room-list branch, but the confirm listeners
			// lead to the hall.
			if (menu.activity.dailyTaskVisible) {
				if (menu.activity.dailyTaskTipCount > 0) {
					tip = menu.activity.getString(R.string.daily_task_tips1);
				} else if (menu.activity.dailyTaskCount > 0) {
					tip = menu.activity.dailyTaskText;
				} else {
					tip = menu.activity.getString(R.string.daily_task_tips3);
				}
				menu.activity.openPopupWindow(118,
						new StandardBigPopup(menu.activity,
								3, "",
								tip, menu.leftButtonText,
								menu.rightButtonText, new LeaveRoomAltListener(
										this)));
			} else {
				menu.getActivity().openPopupWindow(
						113,
						new StandardSmallPopup(menu.getActivity(),
								4, "",
								menu.buildExitMessage(view), menu.leftButtonText, menu.rightButtonText,
								new LeaveRoomListener(this)));
			}
		} else if (id == R.id.change_lay) {// 切换横竖屏

			// Popups with ids 10, 130 and 132 that are showing are closed before the layout
			// changes. Null entries are skipped.
			List list = menu.activity.getPopupWindows(10,
					130,
					132);
			if(list != null && list.size() > 0){
				for(BasePopupWindow popup : (List<BasePopupWindow>) list){
					if(popup != null && popup.isPopupWindowShow()){
						popup.close();
					}
				}
			}
			// The stat names the target orientation, so landscape mode logs a switch to portrait.
			if (LanveriaApp.getInstance().isLandscapeMode()) {
				StatUploader.addTimedRecord(16240, false,
						"房间内点击切换到竖屏的次数=1");
			} else {
				StatUploader.addTimedRecord(16240, false,
						"房间内点击切换到横屏的次数=1");
			}
			MobclickAgent.onEvent(menu.activity,
					"game_menu_change_orientation",
					"菜单切换横竖版");
			menu.activity.setMenuShown(false);
			menu.activity.switchToLandscape();
			RoomState.getInstance().menuOpened = false;
		}

	
	}
}
