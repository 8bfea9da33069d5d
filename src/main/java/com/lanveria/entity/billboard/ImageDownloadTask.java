/*
 * Downloads a bitmap from a URL on a worker thread and stores it in the user bitmap cache under
 * that URL. It then reports success to the callback on the UI thread.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class ImageDownloadTask extends BackgroundTask {
	private final String url;
	private final TaskCallback callback;
	final BillboardManager adapter;

	ImageDownloadTask(BillboardManager adapter, String url, TaskCallback callback) {
		this.adapter = adapter;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		// Success is reported whether or not the download produced a bitmap.
		callback.onSucceed();
	}

	@Override
	public void onThreadRun() {
		Bitmap bm = PhpRequest.downloadBitmap(url);
		BitmapCache.putUserBitmap(url, bm);

	}

	@Override
	public void onUIBackPressed() {

	}

}
