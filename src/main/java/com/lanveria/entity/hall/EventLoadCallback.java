/*
 * Callback for loading event data. Every error or abort path hides the event badge, while success
 * marks events as present, shows the badge and builds the gallery only when the event list is
 * non-empty.
 */
package com.lanveria.entity.hall;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;

/**
 * 活动信息加载回调类
 * 
 */
class EventLoadCallback implements TaskCallback {
	final HallActivity hallActivity;
	EventLoadCallback(HallActivity activity) {
		hallActivity = activity;
	}

	@Override
	public void onAbort(String message) {
		hallActivity.huodongMsgTips.setVisibility(View.GONE);
	}

	@Override
	public void onFailed() {
		hallActivity.huodongMsgTips.setVisibility(View.GONE);
	}

	@Override
	public void onJsonError(String message) {
		hallActivity.huodongMsgTips.setVisibility(View.GONE);
	}

	@Override
	public void onNetWorkError(String message) {
		hallActivity.huodongMsgTips.setVisibility(View.GONE);
	}

	@Override
	public void onSucceed() {
		// Success also clears the app-wide isTouchEnabled flag and sets isExisthuodong, which
		// HallClickListener checks before reporting that there are no events.
		LanveriaApp.getInstance().isTouchEnabled = false;
		hallActivity.isExisthuodong = true;
		hallActivity.huodongMsgTips.setVisibility(View.VISIBLE);
		if ((hallActivity.gameData.getHuodongList() != null) && (hallActivity.gameData.getHuodongList().size() != 0)) {
			hallActivity.setupGallery();
		}
	}

	@Override
	public void onUserDefineError(int code, String message) {
		hallActivity.huodongMsgTips.setVisibility(View.GONE);
	}
}
