/*
 * Supplies a bitmap to SoftCache.getOrLoad for Prefs.loadBitmapFromDisk, which also backs the disk
 * check in loadBitmapAsync.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;

/**
 * Default bitmap preference loader.
 */
class DefaultBitmapLoader implements ValueFactory<Bitmap> {
	
	// //////////////////////////////////////////////////////////////////////////
	// MEMBER CONFIGS

	private final String key;
	
	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	
	DefaultBitmapLoader(String key) {
		this.key = key;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// IMPLEMENTED METHODS
	
	@Override
	public Bitmap create() {
		return loadBitmap();
	}

	// //////////////////////////////////////////////////////////////////////////
	// HIDDEN METHODS

	public Bitmap loadBitmap() {
		// Goes through getBitmap with no meta, so the result is null when readCached judges the
		// entry invalid.
		return Prefs.loadBitmap(key);
	}
}
