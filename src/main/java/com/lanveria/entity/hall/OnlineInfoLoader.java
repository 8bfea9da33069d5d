/*
 * Requests online information with Tables.getOnlineInfo. It asks the hall loader for the total
 * count and stores it in MessageManager only when it is positive. The callback receives the
 * request result while the activity is not paused.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class OnlineInfoLoader extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	private final TaskCallback callback;
	final HallDataLoader hall;

	OnlineInfoLoader(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (!this.hall.activity.isPaused()) {
			phpResult.notifyCallback(callback);

		}
	}

	@Override
	public void onThreadRun() {
		// Starts at 0, so a failed request leaves it at 0 and skips the store below.
		int totalOnline = 0;

		TreeMap<String, Object> params = new TreeMap<String, Object>();
		PhpRequest post = new PhpRequest();
		post.setMode(0);
		post.request(phpResult, "Tables.getOnlineInfo", params, 10000);

		if (phpResult.resultCode == 0) {
			totalOnline = this.hall.getOnlineCount(phpResult);
		}

		// A count of 0 or less never overwrites the previous total, so the last positive value
		// stays shown.
		if (totalOnline > 0) {
			MessageManager.getInstance().setTotalOnline(totalOnline);
		}
	}

	@Override
	public void onUIBackPressed() {
	}

}
