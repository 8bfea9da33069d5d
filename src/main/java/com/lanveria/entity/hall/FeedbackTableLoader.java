/*
 * Runs two requests in sequence. It fetches the feedback reply count for the current mid and
 * passes it to updateCount. It then fetches the table configuration and passes it to
 * updateBuyConfig on success. One PhpRequest and one PhpResult serve both calls. The callback
 * therefore sees only the table-config outcome, and only while the activity is not paused.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FeedbackTableLoader extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	private final TaskCallback callback;
	final HallDataLoader hall;

	FeedbackTableLoader(HallDataLoader hallDataLoader, TaskCallback callback) {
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

		TreeMap<String, Object> params = new TreeMap<String, Object>();
		PhpRequest post = new PhpRequest();
		post.setMode(0);
		params.put("mid", MessageManager.getInstance().getMid());
		/** Feedback.replyCount **/
		post.setMode(0);
		post.request(phpResult, "Feedback.replyCount", params, 5000);
		// updateCount gets the result whatever its code, so it must cope with a failed request.
		this.hall.updateCount(phpResult);
		/** 桌子配置 Tables.getTableConf **/
		TreeMap<String, Object> paramsTableConf = new TreeMap<String, Object>();
		post.setMode(0);
		// Reuses phpResult, overwriting the reply-count response. Anything that needs that
		// response must read it in updateCount above.
		post.request(phpResult, "Tables.getTableConf", paramsTableConf, 15000);
		if (phpResult.resultCode == 0) {
			this.hall.updateBuyConfig(phpResult);

		}
	}

	@Override
	public void onUIBackPressed() {
	}

}
