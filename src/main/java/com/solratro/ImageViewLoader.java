package com.solratro;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanveria.common.utils.BitmapLoadListener;

/**
 * Puts a loaded image into its view, or the default image when loading fails.
 */
class ImageViewLoader implements BitmapLoadListener {

	private final ImageView imageView;
	private final int defaultResId;

	ImageViewLoader(ImageView imageView, int defaultResId) {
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
