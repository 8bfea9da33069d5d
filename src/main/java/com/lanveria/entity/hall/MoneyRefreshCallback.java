/*
 * Callback for the hall coin refresh: on success it writes the money from the activity's gameData
 * into the money text, and any other outcome leaves the old value shown.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;

/**
 * 大厅刷新金币任务回调类
 */
class MoneyRefreshCallback implements TaskCallback {
	final HallActivity hallActivity;
	
	MoneyRefreshCallback(HallActivity activity) {
		hallActivity = activity;
	}

	@Override
	public void onAbort(String message) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onJsonError(String message) {

	}

	@Override
	public void onNetWorkError(String e) {

	}

	@Override
	public void onSucceed() {
		hallActivity.setMoneyText(hallActivity.gameData.getMmoney());
	}

	@Override
	public void onUserDefineError(int code, String message) {

	}
}
