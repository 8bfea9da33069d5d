/*
 * Loads a seat's avatar from the "mbig" URL in a JSON object: onThreadRun downloads the bitmap,
 * then onAfterUIRun sets it on the seat and caches it.
 */
package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import org.json.JSONObject;

class LoadJsonImageWorker extends BackgroundTask {
	final LoadJsonImageTask task;
	Bitmap bitmap = null;
	private final JSONObject json;
	private final SeatInfo player;
	LoadJsonImageWorker(LoadJsonImageTask task, JSONObject json,
			SeatInfo player) {
		this.task = task;
		this.json = json;
		this.player = player;
	}

	@Override
	public void onAfterUIRun() {
		// A null bitmap leaves the seat and the cache untouched.
		if (bitmap != null) {
			player.setAvatarBitmap(bitmap);
			// "mbig" is read again here without collapsing slashes, so the cache key is the raw
			// value.
			SeatManager.getInstance().cacheBitmap(
					JsonUtil.getString(json, "mbig", ""),
					bitmap);
		}
	}

	@Override
	public void onThreadRun() {
		// A missing "mbig" gives an empty URL, which goes to downloadBitmap unchanged; each run of
		// four slashes becomes one.
		bitmap = PhpRequest.downloadBitmap(JsonUtil
				.getString(json, "mbig", "").replaceAll("////", "/"));
	}

	@Override
	public void onUIBackPressed() {
	}

}
