/*
 * Loads an avatar for a seat: onThreadRun records the URL on the seat and downloads the bitmap,
 * then onAfterUIRun sets the bitmap on the seat and caches it.
 */
package com.dorraro.manager;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

class LoadAvatarWorker extends BackgroundTask {
	final LoadAvatarTask task;
	Bitmap bitmap = null;
	private final SeatInfo player;
	private final String url;
	LoadAvatarWorker(LoadAvatarTask task, SeatInfo player, String url) {
		this.task = task;
		this.player = player;
		this.url = url;
	}

	@Override
	public void onAfterUIRun() {
		// A null bitmap leaves the seat's avatar and the cache untouched.
		if (bitmap != null) {
			player.setAvatarBitmap(bitmap);
			// The cache key is the original URL, not the copy with slashes collapsed.
			SeatManager.getInstance().cacheBitmap(url,bitmap);
		}
	}

	@Override
	public void onThreadRun() {
		// The URL is stored on the seat before the download, so it is set even when no bitmap
		// comes back.
		player.setPortrait(url);
		// replaceAll reads "////" as a regex of four slashes and turns each such run into one;
		// runs of two or three stay.
		bitmap = PhpRequest.downloadBitmap(url.replaceAll("////", "/"));
	}

	@Override
	public void onUIBackPressed() {
	}

}
