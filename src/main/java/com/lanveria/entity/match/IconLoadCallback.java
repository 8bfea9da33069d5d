/*
 * Finishes a row's icon after a download. On success it reloads the bitmap from disk by URL and
 * sets it on the ImageView it was given. If nothing was stored, the view stays unchanged, and
 * every error callback is ignored.
 */
package com.lanveria.entity.match;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.Prefs;

class IconLoadCallback implements TaskCallback {

	final ChangeIntegralActivity activity;

	public IconLoadCallback(ChangeIntegralActivity activity, String icon,
			ImageView imageView) {
		super();
		this.activity = activity;
		this.icon = icon;
		this.imageView = imageView;
	}

	private String icon;
	private ImageView imageView;

	public void onAbort(String message) {

	}

	public void onFailed() {

	}

	public void onJsonError(String message) {

	}

	public void onNetWorkError(String message) {

	}

	public void onSucceed() {

		Bitmap image = Prefs.loadBitmapFromDisk(icon);
		if (image != null) {
			imageView.setImageBitmap(image);
		}
	}

	public void onUserDefineError(int errorCode, String errorMessage) {

	}

}
