/*
 * Receives the result of Prefs.loadBitmapAsync for one reward ImageView. It shows the loaded
 * bitmap, or the slot's default open-box drawable when loading fails.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.utils.BitmapLoadListener;

class BitmapLoadCallback implements BitmapLoadListener {

	private int defaultResId;
	private ImageView imageView;
	final GiftChoosePopup popup;

	public BitmapLoadCallback(GiftChoosePopup popup, ImageView imageView, int defaultResId) {
		this.popup = popup;
		this.imageView = imageView;
		this.defaultResId = defaultResId;
	}

	@Override
	public void onFailed() {
		imageView.setImageResource(defaultResId);
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
