package com.lanveria.login.androidmarket;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.facebook.Session;

/**
 * Started as the login screen opens: restores the Facebook session from its cached token, so
 * that the Facebook button can sign in without asking again. The callback, when given, learns
 * whether a session was restored.
 */
class LoginWithCallbackTask extends BackgroundTask {

	final MarketLoginManager manager;
	private final LoginAndroidMarketActivity activity;
	private final TaskCallback callback;

	LoginWithCallbackTask(MarketLoginManager manager, LoginAndroidMarketActivity activity,
			TaskCallback callback) {
		this.manager = manager;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onThreadRun() {
	}

	@Override
	public void onAfterUIRun() {
		if (activity.isFinishing()) {
			return;
		}
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			session = Session.openActiveSessionFromCache(activity);
		}
		if (callback != null) {
			if (session != null) {
				callback.onSucceed();
			} else {
				callback.onFailed();
			}
		}
	}

	@Override
	public void onUIBackPressed() {
		if (callback != null) {
			callback.onAbort("");
		}
	}
}
