/*
 * Routes claim-button taps either to the treasure-box countdown or to a reward request for one
 * mission entry. Box state comes from RoomState, mission data from MessageManager's mission list,
 * and the request goes through the popup's requester. A callback object is handed the popup and
 * the entry index.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Handles the claim buttons in the task box popup: get_but1 opens the treasure box or shows a
 * countdown, while get_but2 and get_but3 claim entry 0 or 1 of the mission list.
 */
class RewardClickListener implements View.OnClickListener {
	final TaskBoxPopup popup;

	RewardClickListener(TaskBoxPopup popup) {
		this.popup = popup;
	}

	public void onClick(final View v) {
		if (v.getId() == R.id.get_but1) {// 领取宝箱奖励
			MobclickAgent.onEvent(popup.getActivity(), "btn_baoxiang_reward",
					"点击宝箱奖励领取");
			// The box counts as claimable only when the ready-time value equals the get_goldbox
			// string. Any other value is treated as remaining time to format into a warning.
			if (LanveriaApp.getInstance().getString(R.string.get_goldbox).equals(RoomState.getInstance().getBoxReadyTime())) {
				MobclickAgent.onEvent(popup.getActivity(), "game-宝箱奖励领取", "宝箱奖励领取");
				popup.getActivity().showTreasureCountdown(1);
			} else {
				String warning = LanveriaApp.getInstance().getString(R.string.box_warning);
				String format = "";
				String t = "";
				String m = "";
				String tempTime[];

				// The time is split on colons if present, otherwise on spaces. Three parts are
				// read as hours, minutes and seconds; two parts as minutes and seconds. Any other
				// count leaves every piece empty.
				if (RoomState.getInstance().getBoxReadyTime().contains(":"))
					tempTime = RoomState.getInstance().getBoxReadyTime().split(":");
				else
					tempTime = RoomState.getInstance().getBoxReadyTime().split(" ");
				if (tempTime != null && tempTime.length == 3) {
					// One leading zero is dropped. If the rest still starts with "0", as with
					// "00", the hour unit is left out. For example, "01:05:30" gives "1" hours,
					// "5" minutes and "30" seconds.
					if (tempTime[0].startsWith("0")) {
						tempTime[0] = tempTime[0].replaceFirst("0", "");
						if (!tempTime[0].startsWith("0"))
							t = new StringBuilder(String.valueOf(tempTime[0]))
									.append(LanveriaApp.getInstance().getString(R.string.box_warning_hour)).toString();
					} else
						t = new StringBuilder(String.valueOf(tempTime[0]))
								.append(LanveriaApp.getInstance().getString(R.string.box_warning_hour)).toString();

					if (tempTime[1].startsWith("0")) {
						tempTime[1] = tempTime[1].replaceFirst("0", "");
						if (!tempTime[1].startsWith("0"))
							m = new StringBuilder(String.valueOf(tempTime[1]))
									.append(LanveriaApp.getInstance().getString(R.string.box_warning_min)).toString();
					} else
						m = new StringBuilder(String.valueOf(tempTime[1]))
								.append(LanveriaApp.getInstance().getString(R.string.box_warning_min)).toString();

					// Seconds use the same zero rule with the test inverted. "00:05:00" leaves out
					// both hours and seconds and keeps only "5" minutes.
					if (!tempTime[2].startsWith("0"))
						format = new StringBuilder(String.valueOf(tempTime[2]))
								.append(LanveriaApp.getInstance().getString(R.string.box_warning_sec)).toString();
					else {
						tempTime[2] = tempTime[2].replaceFirst("0", "");
						if (!tempTime[2].startsWith("0"))
							format = new StringBuilder(String.valueOf(tempTime[2]))
									.append(LanveriaApp.getInstance().getString(R.string.box_warning_sec)).toString();
					}
				} else if (tempTime != null && tempTime.length == 2) {
					// With two parts the first part takes the minute suffix, so "05:30" becomes
					// "5" minutes and "30" seconds.
					if (tempTime[0].startsWith("0")) {
						tempTime[0] = tempTime[0].replaceFirst("0", "");
						if (!tempTime[0].startsWith("0"))
							m = new StringBuilder(String.valueOf(tempTime[0]))
									.append(LanveriaApp.getInstance().getString(R.string.box_warning_min)).toString();
					} else
						m = new StringBuilder(String.valueOf(tempTime[0]))
								.append(LanveriaApp.getInstance().getString(R.string.box_warning_min)).toString();

					if (!tempTime[1].startsWith("0"))
						format = new StringBuilder(String.valueOf(tempTime[1]))
								.append(LanveriaApp.getInstance().getString(R.string.box_warning_sec)).toString();
					else {
						tempTime[1] = tempTime[1].replaceFirst("0", "");
						if (!tempTime[1].startsWith("0"))
							format = new StringBuilder(String.valueOf(tempTime[1]))
									.append(LanveriaApp.getInstance().getString(R.string.box_warning_sec)).toString();
					}
				}

				// Every "*" in the box_warning template is replaced by the joined hour, minute and
				// second pieces, which may all be empty.
				warning = warning.replace("*", new StringBuilder(
						String.valueOf(t)).append(m).append(format).toString());
				LanveriaApp.getInstance().showMessage(warning);
			}
		} else if (v.getId() == R.id.get_but2 || v.getId() == R.id.get_but3) {// 领取登陆等奖励
			// The button is disabled as soon as it is tapped, so a repeat tap cannot start a
			// second request. Nothing in this method enables it again.
			v.setEnabled(false);
			String type = "";
			String reward = "";
			String task = "";
			String mission = "";
			// For get_but3, id stays 0 unless the list has at least two entries. When the needed
			// entry is missing, every field stays empty, so the daily-task branch runs with an
			// empty mission.
			int id = 0;
			if (v.getId() == R.id.get_but2) {
				id = 0;
				if (MessageManager.getInstance().getMissionList().size() > 0) {
					// Concatenating with "" turns each map value into a string; a missing key
					// becomes the text "null".
					reward = "" + ((Map) MessageManager.getInstance().getMissionList().get(0)).get("reward");
					task = "" + ((Map) MessageManager.getInstance().getMissionList().get(0)).get("props");
					mission = ""
							+ ((Map) MessageManager.getInstance().getMissionList().get(0)).get("mission");
					type = "" + ((Map) MessageManager.getInstance().getMissionList().get(0)).get("type");
				}
			} else {
				if (MessageManager.getInstance().getMissionList().size() > 1) {
					reward = ""
							+ ((Map) MessageManager.getInstance().getMissionList().get(1)).get("reward");
					task = ""
							+ ((Map) MessageManager.getInstance().getMissionList().get(1)).get("props");
					mission = ""
							+ ((Map) MessageManager.getInstance().getMissionList().get(1)).get("mission");
					type = "" + ((Map) MessageManager.getInstance().getMissionList().get(1)).get("type");
					id = 1;
				}

			}
			// Type "1" marks the daily login reward, claimed through selectPayMethod with
			// RewardCallback. Every other type sends the mission value through sendPayRequest, and
			// RewardClaimCallback gets the props value as the task.
			if ("1".equals(type)) {// 毎日登录
				MobclickAgent.onEvent(popup.getActivity(), "btn_everydayAcca_reward",
						"点击每日登录奖励");

				popup.requester.selectPayMethod(popup.getActivity(), new RewardCallback(
						popup, id), null);
			} else {
				MobclickAgent.onEvent(popup.getActivity(), "btn_dailyTask_reward",
						"点击每日任务奖励");
				popup.requester.sendPayRequest(popup.getActivity(), mission,
						new RewardClaimCallback(popup, id, task));
			}
		}
	}
}
