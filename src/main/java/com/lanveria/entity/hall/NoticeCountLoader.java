/*
 * Runs three independent requests, one after another, each with its own PhpResult. The
 * unread-notice count goes to updateMessageCounts on success. The new user info goes to
 * updateWinLoss, and the present count goes to updateShopEntry. The callback is notified only with
 * the user-info result, and only while the activity is not paused.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class NoticeCountLoader extends BackgroundTask {
	PhpResult noticeResult = new PhpResult();
	PhpResult userInfoResult = new PhpResult();
	PhpResult presentsResult = new PhpResult();
	private final TaskCallback callback;
	final HallDataLoader hall;

	NoticeCountLoader(HallDataLoader hallDataLoader, TaskCallback callback) {
		this.hall = hallDataLoader;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		if (!this.hall.activity.isPaused()) {
			userInfoResult.notifyCallback(callback);

		}
	}

	@Override
	public void onThreadRun() {
		// 三部分：1 未读信息 2 用户信息(财富值等) 3 统计好友礼物

		// 获取未读信息
		TreeMap<String, Object> lanveriaParams = new TreeMap<String, Object>();
		PhpRequest lanveriaPost = new PhpRequest();
		lanveriaPost.setMode(0);
		lanveriaPost.request(noticeResult, "Members.getNoticeNum", lanveriaParams, 15000);

		// Only this first step is gated on result code 0. A failure here does not stop the two
		// later requests.
		if (noticeResult.resultCode == 0) {
			this.hall.updateMessageCounts(noticeResult);
		}

		// 获取用户信息(财富值等)
		TreeMap<String, Object> lanveriaParams1 = new TreeMap<String, Object>();
		PhpRequest lanveriaPost1 = new PhpRequest();
		lanveriaPost1.setMode(0);
		lanveriaPost1.request(userInfoResult, "Members.getUserNewInfo", lanveriaParams1,
				15000);
		AppLog.logDebugTag("PHP", "Members.getUserNewInfo==" + userInfoResult.response);

		// Called whatever the result code, so updateWinLoss receives failed results too.
		this.hall.updateWinLoss(userInfoResult);

		// 统计好友礼物
		TreeMap<String, Object> lanveriaParams2 = new TreeMap<String, Object>();
		PhpRequest lanveriaPost2 = new PhpRequest();
		lanveriaPost2.setMode(0);
		lanveriaPost2.request(presentsResult, "Presents.count", lanveriaParams2, 15000);
		AppLog.logDebugTag("PHP", "Presents.count==" + presentsResult.response);

		// Likewise called whatever the result code. Its outcome never reaches the callback.
		this.hall.updateShopEntry(presentsResult);
	}

	@Override
	public void onUIBackPressed() {
	}

}
