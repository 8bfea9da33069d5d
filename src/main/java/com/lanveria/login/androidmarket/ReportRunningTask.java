/*
 * Passes the actid, appid and toappid extras from the launching intent to
 * PromoCmdSender.reportRunning inside onThreadRun. The UI hooks are empty, so the activity gets no
 * result.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.BackgroundTask;
import com.lanveria.entity.huodong.PromoCmdSender;

class ReportRunningTask extends BackgroundTask {

	final LoginAndroidMarketActivity activity;

	private final String actId;
	private final String appId;
	private final String toAppId;

	ReportRunningTask(LoginAndroidMarketActivity loginandroidmarketactivity, String s, String s1, String s2) {
		this.activity = loginandroidmarketactivity;

		actId = s;
		appId = s1;
		toAppId = s2;
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		PromoCmdSender.reportRunning(actId, appId, toAppId);
	}

	@Override
	public void onUIBackPressed() {
	}

}
