/*
 * Supplies a bitmap scaled to width and height to SoftCache.getOrLoad for Prefs.loadBitmapSized.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;

/**
 * Sized bitmap preference loader.
 */
class SizedBitmapLoader implements ValueFactory<Bitmap> {
	
	// //////////////////////////////////////////////////////////////////////////
	// MEMBER CONFIGS
	
	private final String key;

	private final int width;

	private final int height;
	
	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	
	SizedBitmapLoader(String key, int width, int height) {
		this.key = key;
		this.width = width;
		this.height = height;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// IMPLEMENTED METHODS
	
	@Override
	public Bitmap create() {
		return loadSizedBitmap();
	}

	// //////////////////////////////////////////////////////////////////////////
	// HIDDEN METHODS

	public Bitmap loadSizedBitmap() {
		// getBitmapSized calls readBitmap with null meta, which reaches BitmapPrefLoader through
		// readCached, so an entry judged invalid yields null instead of a bitmap.
		return Prefs.getBitmapSized(key, width, height);
	}
}
