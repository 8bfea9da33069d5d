/*
 * Single click handler for the hall screen. It compares the clicked view with HallActivity's
 * fields and dispatches to the matching activity method, recording statistics along the way. Views
 * are tested in a fixed if-else order, so the first match wins and a view that matches nothing
 * does nothing. Rapid repeated clicks are dropped through BusyChecker, except on the two gallery
 * arrows. Some branches also set flags on UploadConfig or MessageManager before opening the next
 * screen.
 */
package com.lanveria.entity.hall;

import android.content.Intent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.message.MessageManager;
import com.solratro.ShopListAdapter;
import com.dorraro.bankrupt.BankruptCallback;
import com.dorraro.bankrupt.BankruptManager;

class HallClickListener implements View.OnClickListener {
	final HallActivity hallActivity;
	
	HallClickListener(HallActivity activity) {
		hallActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Arrow clicks bypass the rapid-click check; any other view returns early when BusyChecker
		// reports a rapid click.
		if (!(v.equals(hallActivity.galleryLeftArrow) || v.equals(hallActivity.galleryRightArrow))) {
			if (BusyChecker.isRapidClick()) {
				return;
			}
		}
		
		if (v.equals(hallActivity.quickStartButton)) {
			StatUploader.addTimedRecord(88801, false, "点击快速开始=1");
			// Closes timed record 10019 and opens 10020 and 10021 before entering a room, so those
			// timers run from this tap.
			StatUploader.endTimedRecord(10019, false);
			StatUploader.startTimedRecord(10020);
			StatUploader.startTimedRecord(10021);
			StatUploader.addTimedRecord(16240, false, "点击快速开始=1");
			StatUploader.addTimedRecord(16260, false, "玩牌漏斗=点击快速开始");
			UploadConfig.feedPending = true;
			com.umeng.analytics.b.n(hallActivity, "btn_quick_start", "点击快速开始");
			MessageManager.getInstance().setQuickStart(true);
			hallActivity.toRoom();
		} else if (v.equals(hallActivity.guideQuickStartButton)) {
			StatUploader.addTimedRecord(88801, false, "点击快速开始=1");
			// The guide's quick-start button clears autoEnter and records fewer stats than the
			// main button, then takes the same toRoom path.
			hallActivity.gameData.autoEnter = false;
			MessageManager.getInstance().setQuickStart(true);
			hallActivity.toRoom();
		} else if (v.equals(hallActivity.hallListButton)) {
			StatUploader.addTimedRecord(88801, false, "点击游戏大厅=1");
			com.umeng.analytics.b.n(hallActivity, "btn_hall", "点击游戏大厅");
			StatUploader.addTimedRecord(16240, false, "点击游戏大厅=1");
			StatUploader.addTimedRecord(16270, false, "玩牌漏斗=点击游戏大厅");
			UploadConfig.gamehallShown = true;
			hallActivity.openHallList();
		} else if (v.equals(hallActivity.happySquareButton)) {
			StatUploader.addTimedRecord(88801, false, "点击欢乐广场=1");
			hallActivity.showHappySquare();
		} else if (v.equals(hallActivity.happySquareHalf)) {
			hallActivity.hideHappySquare();
		} else if (v.equals(hallActivity.functionHead)) {
			StatUploader.addTimedRecord(88801, false, "点击头像次数=1");
			StatUploader.addTimedRecord(13061, false, "大厅点击头像次数=1");
			hallActivity.openUserInfo();
		} else if (v.equals(hallActivity.bankruptWaitIcon)) {
			// Re-enables the icon and ends timed record 11090. It then builds a BankruptManager
			// and a BankruptCallback that reference each other and passes the loading tip string
			// to loadShow.
			v.setEnabled(true);
			StatUploader.endTimedRecord(11090, false);
			BankruptManager bankruptManager = new BankruptManager(hallActivity);
			BankruptCallback bankruptCallback = new BankruptCallback(hallActivity);
			bankruptCallback.setManager(bankruptManager);
			bankruptManager.loadShow(hallActivity.getString(R.string.bankruptReward_loading_tips), bankruptCallback);
		} else if (v.equals(hallActivity.rechargeCenterLayout)) {
			// The 180107 label is prefixed with 有 when bubbleOne is visible and with 无 otherwise.
			StatUploader.addTimedRecord(180107, false, (hallActivity.bubbleOne.getVisibility() == View.VISIBLE ? "有" : "无") + "气泡点击大厅商城=1");
			StatUploader.addTimedRecord(88801, false, "点击储值中心=1");
			StatUploader.addTimedRecord(18067, false, "储值中心=1");
			StatUploader.addTimedRecord(13061, false, "点击商城=1");
			// Stores the tap time in whole seconds (milliseconds divided by 1000) as start_time
			// for session 100024; the prop market branch does the same for 100025.
			UploadReporter.sessionFor(100024).recordParam(100024, "start_time", System.currentTimeMillis() / 1000L, false);
			MessageManager.getInstance().pendingMallEntry = true;
			hallActivity.openMall();
		} else if (v.equals(hallActivity.dailyTaskLayout)) {
			StatUploader.addTimedRecord(180107, false, (hallActivity.bubbleThree.getVisibility() == View.VISIBLE ? "有" : "无") + "气泡点击每日任务=1");
			StatUploader.addTimedRecord(88801, false, "点击每日任务=1");
			StatUploader.addTimedRecord(13061, false, "点击每日任务=1");
			hallActivity.openDailyTasks();
		} else if (v.equals(hallActivity.propsMarketLayout)) {
			StatUploader.addTimedRecord(180107, false, (hallActivity.bubbleTwo.getVisibility() == View.VISIBLE ? "有" : "无") + "气泡点击道具商城=1");
			StatUploader.addTimedRecord(88801, false, "点击道具商城=1");
			StatUploader.addTimedRecord(18067, false, "道具商城=1");
			MessageManager.getInstance().pendingPropsEntry = true;
			UploadReporter.sessionFor(100025).recordParam(100025, "start_time", System.currentTimeMillis() / 1000L, false);
			// The prop market starts NewPropActivityFb and finishes the hall activity, unlike the
			// other branches.
			Intent intent = new Intent(hallActivity, NewPropActivityFb.class);
			hallActivity.startActivity(intent);
			hallActivity.finish();
		} else if (v.equals(hallActivity.huodongLayout) || v.equals(hallActivity.huodongDefaultImage)) {
			// Only the layout records stat 88801; the default image shares the rest of this
			// branch.
			if (v.equals(hallActivity.huodongLayout)) {
				StatUploader.addTimedRecord(88801, false, "点击活动中心=1");
			}
			com.umeng.analytics.b.n(hallActivity, "hall_event", "大厅-进入活动");
			StatUploader.addTimedRecord(13061, false, "点击活动=1");
			hallActivity.huodongMsgTips.setVisibility(View.GONE);
			// With no loaded events and a zero event count from MessageManager, only a popup
			// message is shown. Otherwise huodong mode 1 opens openNewHuodongCenter, and any other
			// mode calls openManyGameHuodong(0).
			if (!hallActivity.isExisthuodong && MessageManager.getInstance().getHuodongCount() == 0) {
				LanveriaApp.getInstance().showPopupMessage(hallActivity.getString(R.string.nohuodong_tips));
			} else {
				if (MessageManager.getInstance().getHuodongMode() == 1) {
					hallActivity.openNewHuodongCenter();
				} else {
					hallActivity.openManyGameHuodong(0);
				}
			}
		} else if (v.equals(hallActivity.interactLayout)) {
			StatUploader.addTimedRecord(88801, false, "点击好友互动=1");
			StatUploader.addTimedRecord(13061, false, "点击互动=1");
			hallActivity.openInteract();
		} else if (v.equals(hallActivity.billboardLayout)) {
			StatUploader.addTimedRecord(88801, false, "点击排行榜=1");
			// The billboard and achievements share openBillboard, using tab 0 and tab 1.
			hallActivity.openBillboard(0);
		} else if (v.equals(hallActivity.achievementLayout)) {
			StatUploader.addTimedRecord(88801, false, "点击成就=1");
			hallActivity.openBillboard(1);
		} else if (v.equals(hallActivity.moreOptionsIcon)) {
			StatUploader.addTimedRecord(88801, false, "点击底栏更多选项=1");
			hallActivity.showMoreOptions();
		} else if (v.equals(hallActivity.tigerMachineLayout) || v.equals(hallActivity.tigerMachineIcon)) {
			StatUploader.addTimedRecord(88801, false, "点击老虎机=1");
			StatUploader.endTimedRecord(11047, false);
			hallActivity.showNoticePopup(false);
		} else if (v.equals(hallActivity.matchLayout) || v.equals(hallActivity.matchIcon)) {
			StatUploader.addTimedRecord(88801, false, "点击比赛场=1");
			hallActivity.openMatch();
		} else if (v.equals(hallActivity.faceToFaceLayout) || v.equals(hallActivity.faceToFaceIcon)) {
			StatUploader.addTimedRecord(88801, false, "点击当面玩=1");
			ShopListAdapter popupwindow = new ShopListAdapter(hallActivity);
			// Face-to-face play opens a ShopListAdapter as popup window 2098.
			hallActivity.openPopupWindow(2098, popupwindow);
		} else if (v.equals(hallActivity.galleryLeftArrow)) {
			// The arrows page the gallery by one step: -1 for left and +1 for right.
			hallActivity.moveGallery(-1);
		} else if (v.equals(hallActivity.galleryRightArrow)) {
			hallActivity.moveGallery(1);
		}
	}
}
