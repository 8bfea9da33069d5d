/*
 * Downloads the bitmap at a URL on the worker thread and writes it to Prefs under that URL. It
 * then calls the callback's onSucceed on the UI thread.
 */
package com.lanveria.entity.match;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;

class BitmapDownloadTask extends BackgroundTask {
	final GiftManager manager;
	private final String url;
	private final TaskCallback callback;

	BitmapDownloadTask(GiftManager manager, String url, TaskCallback callback) {
		super();
		this.manager = manager;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// Success is reported whether or not a bitmap arrived, so callbacks have to reread Prefs
		// and handle an absent image.
		callback.onSucceed();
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
