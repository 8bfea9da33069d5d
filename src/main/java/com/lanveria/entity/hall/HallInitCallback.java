/*
 * Callback for hall initialisation that ignores every failure path. On success it restarts the
 * message service, stops there if the activity is finishing, and otherwise refreshes the user
 * display, runs the first-login and gift popups, and starts the config and gift/task loads.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;

/**
 * 大厅初始化回调类
 */
class HallInitCallback implements TaskCallback {
	final HallActivity hallActivity;
	
	HallInitCallback(HallActivity hallActivity) {
		this.hallActivity = hallActivity;
	}

	public void onAbort(String message) {

	}

	public void onFailed() {

	}

	public void onJsonError(String message) {

	}

	public void onNetWorkError(String e) {

	}

	public void onSucceed() {

		// 重新启动消息服务
		if (hallActivity.msgServiceIntent != null) {
			hallActivity.stopService(hallActivity.msgServiceIntent);
			hallActivity.startService(hallActivity.msgServiceIntent);
		}
		// Checked after the service restart, so the restart happens even when the activity is
		// finishing.
		if (hallActivity.isFinishing()) return;

		// 显示登录头像和已登录帐号
		hallActivity.updateLoginIcon();
		hallActivity.initUserInfo();			// 显示游戏所需信息
		hallActivity.checkFirstLoginPromotions();	// 展示首登活动
		hallActivity.showGiftPopup();			//展示礼包弹窗
		
		JsonPopupCallback callback = new JsonPopupCallback(hallActivity);
		hallActivity.netController.loadConfig(callback);
		// 下载礼包列表及今日任务列表信息
		hallActivity.loadGiftAndTasks();
	}

	public void onUserDefineError(int code, String message) {

	}
}
