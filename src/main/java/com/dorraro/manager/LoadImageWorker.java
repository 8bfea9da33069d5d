/*
 * Loads a seat's avatar bitmap from a URL in onThreadRun, then in onAfterUIRun sets it on the seat
 * and caches it; unlike LoadAvatarWorker it does not store the URL on the seat.
 */
package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

class LoadImageWorker extends BackgroundTask {
	final LoadImageTask task;
	Bitmap bitmap = null;
	private final String url;
	private final SeatInfo player;
	LoadImageWorker(LoadImageTask task, String url, SeatInfo player) {
		this.task = task;
		this.url = url;
		this.player = player;
	}

	@Override
	public void onAfterUIRun() {
		// A null bitmap leaves the seat and the cache untouched.
		if (bitmap != null) {
			player.setAvatarBitmap(bitmap);
			// The cache key is the original URL, not the one with slashes collapsed.
			SeatManager.getInstance().cacheBitmap(url, bitmap);
		}
	}

	@Override
	public void onThreadRun() {
		// Each run of four slashes becomes one before the download.
		bitmap = PhpRequest.downloadBitmap(url.replaceAll("////", "/"));
	}

	@Override
	public void onUIBackPressed() {
	}

}
