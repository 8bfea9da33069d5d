/*
 * Routes clicks on the room list buttons to the matching HallListActivity action, matching views
 * by identity and recording a stat for most of them. Clicks that BusyChecker reports as rapid are
 * dropped entirely. Every accepted click, matched or not, sets sortClicked, which the quick start
 * branch reads to tell a first action from a later one.
 */
package com.lanveria.entity.halllist;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.message.MessageManager;

class HallListButtonClickListener implements View.OnClickListener {
	final HallListActivity activity;

	HallListButtonClickListener(HallListActivity paramHallListActivity) {
		activity = paramHallListActivity;
	}

	public void onClick(View v) {
		// Rapid repeats skip both the action and the sortClicked update.
		if (!BusyChecker.isRapidClick()) {
			if (v.equals(activity.backIcon)) {
				StatUploader.endTimedRecord(11030, false);
				activity.back();
			} else if (v.equals(activity.userMoneyLayout)) {
				StatUploader.addTimedRecord(88803, false, "点击增加筹码按钮=1");
				Prefs.updateRoomTitle("房间列表的支付引导", false, false);
				StatUploader.addTimedRecord(77015, false, "点击=增加筹码按钮的点击数");
				// The shop opens before this screen finishes, so leaving the shop does not return
				// to this room list.
				Route.goToShop(activity);
				activity.finish();
			} else {
				if (v.equals(activity.quickCommonButton)) {
					StatUploader.addTimedRecord(77015, false, "点击=切换快速普通场");
					activity.toggleCommonTable();
				} else if (v.equals(activity.hideRoomIcon) || v.equals(activity.hiddenText)) {
					StatUploader.addTimedRecord(77015, false, "点击=隐藏空房间按钮点击数");
					activity.toggleHideRoom();
				} else if (v.equals(activity.fieldButton)) {
					StatUploader.addTimedRecord(77017, false, "游戏场次下拉按钮点击数=1");
					if (UploadConfig.fieldDropdownFunnel) {
						StatUploader.endTimedRecord(16272, false);
					}
					activity.showFieldPopup();
				} else if (v.equals(activity.privateRoomEnter)) {
					StatUploader.addTimedRecord(88803, false, "点击私人房按钮=1");
					com.umeng.analytics.b.n(activity, "房间列表的私人房ICON", "房间列表的私人房ICON");
					activity.requestRoomRefresh();
				} else if (v.equals(activity.quickStartButton)) {
					StatUploader.addTimedRecord(88803, false, "点击开始游戏=1");
					StatUploader.addTimedRecord(77010, false, "快速开始点击数=1");
					// Read before the flag is set below, so the direct count fires only while no
					// earlier click, list scroll or page change has set it.
					if (!activity.sortClicked) {
						StatUploader.addTimedRecord(77010, false, "快速开始直接点击数=1");
					}
					MessageManager.getInstance().setQuickStart(true);
					activity.enterRoom(2);
				} else if (v.equals(activity.idSortHeader)) {
					// idSortHeader sends sort key 1, and each following header sends the next key
					// up to playSortHeader with 4.
					activity.sortBy(1);
				} else if (v.equals(activity.blindSortHeader)) {
					activity.sortBy(2);
				} else if (v.equals(activity.carrySortHeader)) {
					activity.sortBy(3);
				} else if (v.equals(activity.playSortHeader)) {
					activity.sortBy(4);
				} else if (v.equals(activity.refreshButton)) {
					StatUploader.addTimedRecord(88803, false, "点击刷新按钮=1");
					StatUploader.addTimedRecord(77015, false, "点击=刷新按钮点击数");
					// fieldIndex is zero-based while selectField takes one-based numbers, for
					// example index 0 reloads field 1.
					activity.selectField(activity.fieldIndex + 1);
				}
			}
			// Set after the branch, so even clicks on unlisted views count as prior interaction.
			activity.sortClicked = true;
		}
	}
}
