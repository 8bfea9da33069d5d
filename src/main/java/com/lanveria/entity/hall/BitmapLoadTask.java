/*
 * Downloads one bitmap from a URL. On success it hands the image to the given MessageManager and
 * saves it in Prefs under the URL as key. onAfterUIRun always calls onSucceed, whether or not the
 * download produced a bitmap.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpRequest;

class BitmapLoadTask extends BackgroundTask {
	private final MessageManager userInfo;
	private final String url;

	Bitmap bitmap = null;
	private final TaskCallback callback;
	final HallDataLoader hall;

	BitmapLoadTask(HallDataLoader hallDataLoader, String url, MessageManager userInfo,
			TaskCallback callback) {
		this.hall = hallDataLoader;
		this.url = url;
		this.userInfo = userInfo;
		this.callback = callback;
	}

	@Override
	public void onAfterUIRun() {
		callback.onSucceed();
	}

	@Override
	public void onThreadRun() {
		bitmap = PhpRequest.downloadBitmap(url);
		// A failed download returns null here. Nothing is stored, yet the callback still reports
		// success.
		if (bitmap != null) {
			userInfo.setUserBitmap(bitmap);
			Prefs.saveBitmap(url, bitmap);
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
