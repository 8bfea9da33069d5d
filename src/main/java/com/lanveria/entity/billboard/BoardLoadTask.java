/*
 * Fetches one leaderboard from the server off the UI thread. onThreadRun sends the three board
 * type values to Topboard.get. Only when the result code is 0 does it let the manager parse the
 * result, and either way it records the outcome and the end time, in seconds, with the upload
 * reporter. onAfterUIRun then dispatches the result to the callback unless the activity is gone. A
 * back press aborts the request and reports an abort.
 */
package com.lanveria.entity.billboard;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class BoardLoadTask extends BackgroundTask {
	
	/**
	 * It is filled on the worker thread and read on the UI thread in onAfterUIRun, so it carries
	 * the result between the two phases.
	 */
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	
	private final int boardType1;
	private final int boardType2;
	private final int boardType3;
	private final TaskCallback callback;
	final BillboardManager adapter;

	BoardLoadTask(BillboardManager adapter, int boardType1, int boardType2, int boardType3, TaskCallback callback) {
		this.adapter = adapter;
		this.boardType1 = boardType1;
		this.boardType2 = boardType2;
		this.boardType3 = boardType3;
		this.callback = callback;

	}

	@Override
	public void onAfterUIRun() {
		AppLog.logDebugTag("Billboard", "拉取结束");
		if (!adapter.isActivityGone()) {
			phpResult.dispatch(callback);

		}
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("type1", boardType1);
		map.put("type2", boardType2);
		map.put("type3", boardType3);
		post.setMode(0);
		post.request(phpResult, "Topboard.get", map, 5000, 100022);
		if (phpResult.resultCode == 0) {
			adapter.parseRankResult(phpResult);
		}else {
			// 获取排行榜失败
			UploadReporter.sessionFor(100022).recordParam(100022, "ret_code", 1, false);
		}
		// 获取排行榜结束
		UploadReporter.sessionFor(100022).recordParam(100022, "end_time", System.currentTimeMillis()/1000, true);
	}

	@Override
	public void onUIBackPressed() {
		if (post != null) {
			post.abort();
		}
		callback.onAbort("");

	}

}
