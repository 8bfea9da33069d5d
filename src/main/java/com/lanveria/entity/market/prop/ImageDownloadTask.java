/*
 * Downloads a bitmap on the worker thread and saves it through Prefs, keyed by the same URL it was
 * fetched from. It then reports success on the UI thread.
 */
package com.lanveria.entity.market.prop;

import android.graphics.Bitmap;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;

class ImageDownloadTask extends BackgroundTask {

	private final String url;
	private final com.lanveria.TaskCallback listener;
	final PropManager manager;

	ImageDownloadTask(PropManager manager, String route,
			com.lanveria.TaskCallback callBack) {
		this.manager = manager;
		url = route;
		listener = callBack;
	}

	@Override
	public void onAfterUIRun() {
		// This runs without any check on the download, so success is reported even if no bitmap
		// came back.
		listener.onSucceed();
	}

	@Override
	public void onThreadRun() {
		Bitmap bitmap = PhpRequest.downloadBitmap(url);
		Prefs.saveBitmap(url, bitmap);
	}

	@Override
	public void onUIBackPressed() {
	}

}
