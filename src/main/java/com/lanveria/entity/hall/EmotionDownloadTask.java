/*
 * Requests the emotion list with Gifts.EmotionDownload, using a 20000 ms timeout. On success it
 * has EmotionManager parse the result and then download every emotion for the hall activity. No
 * callback exists, so failures are silent.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.animation.emotion.EmotionManager;

import java.util.TreeMap;

class EmotionDownloadTask extends BackgroundTask {
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	final HallDataLoader hall;

	EmotionDownloadTask(HallDataLoader hallDataLoader) {
		this.hall = hallDataLoader;
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// "download" is sent as 0 on every call.
		params.put("download", 0);
		post.setMode(0);
		post.request(phpResult, "Gifts.EmotionDownload", params, 20000);
		if (phpResult.resultCode == 0) {
			EmotionManager.getInstance().parseEmotions(phpResult);
			// Runs only after parseEmotions, so downloadAll works from the freshly parsed list.
			// The listener argument is null.
			EmotionManager.getInstance().downloadAll(hall.activity, null);
		}
	}

	@Override
	public void onUIBackPressed() {
	}

}
