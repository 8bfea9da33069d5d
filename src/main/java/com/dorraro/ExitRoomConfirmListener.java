/*
 * Handles the answer to the exit-room dialog. Result 0 records confirm statistics and calls
 * onEnterRoom on the activity. Any other result records cancel statistics. For FB_TL logins whose
 * cancel label is the seat_to_play string and whose getPayTotal is zero or less, it also opens a
 * BetPopupWindow with the room's buy-in range, the player's money and a random seat id.
 */
package com.dorraro;

import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.solratro.BetPopupWindow;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

class ExitRoomConfirmListener implements ClickCallback {

	final RoomActivity activity;

	ExitRoomConfirmListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int id, int dialogState) {
		if (dialogState == 0) {
			// 点击确定退出房间
			com.umeng.analytics.b.n(activity, "game-" +
					activity.exitConfirmText, activity.exitConfirmText);
			StatUploader.uploadEvent(16240, false,
					"点击确认退出房间的次数=1");
			// The extra event goes out only while UploadConfig.authPending is true.
			if(UploadConfig.authPending){//房间-返回互动
				StatUploader.uploadEvent(13061, false, "点击互动=房间-返回互动");
			}
			// The private-room statistic is logged only when a private room id is set, on both the
			// confirm and the cancel path.
			if (!TextUtils.isEmpty(MessageManager.getInstance().getPrivateRoomId())) {
				com.umeng.analytics.b.n(activity, "peron_room", "房主退出私人房离开按钮点击次数（房主的耐心度）");
			}
			activity.onEnterRoom();
		} else {
			// 继续游戏
			if (!TextUtils.isEmpty(MessageManager.getInstance().getPrivateRoomId())) {
				com.umeng.analytics.b.n(activity, "peron_room2", "房主退出私人房继续玩牌按钮点击次数（房主的耐心度)");
			}
			com.umeng.analytics.b.n(activity, "game-" +
					activity.exitCancelText, activity.exitCancelText);// 统计图标
			StatUploader.uploadEvent(16240, false,
					"点击取消退出房间的次数=1");
			// All three conditions must hold; the bet popup is opened under id 102 and a count is
			// uploaded after it.
			if ((LanveriaApp.getLoginMethod() == LoginMethod.FB_TL)
					&& (activity.exitCancelText.equals(activity
							.getString(R.string.seat_to_play)))&&activity.getPayTotal()<=0) {
				BetPopupWindow popuwindow = new BetPopupWindow(activity,
						RoomState.getInstance()
								.getMinBuyIn(), RoomState.getInstance()
								.getMaxBuyIn(), MessageManager.getInstance()
								.getMmoney(), SeatManager.getInstance()
								.pickRandomSeatId());
				activity.openPopupWindow(
						102, popuwindow);
				StatUploader.uploadCount(16248, false);
			}
		}

	}

}
