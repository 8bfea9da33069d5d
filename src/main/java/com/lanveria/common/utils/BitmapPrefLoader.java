/*
 * Reads a bitmap of a given width and height as the PrefAction for Prefs.readBitmap. That method's
 * readCached calls perform under Prefs._writeLock, and only when the entry's meta says it is still
 * valid; otherwise readBitmap returns null without reaching this class.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.LogConfig;

/**
 * Bitmap preference loader.
 */
class BitmapPrefLoader implements PrefAction<Bitmap> {
	
	// //////////////////////////////////////////////////////////////////////////
	// MEMBER CONFIGS
	
	private final String key;

	private final int width;

	private final int height;
	
	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	
	BitmapPrefLoader(String key, int width, int height) {
		this.key = key;
		this.width = width;
		this.height = height;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// IMPLEMENTED METHODS
	
	@Override
	public Bitmap perform(SharedPreferences pref) {
		return loadBitmap(pref);
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// HIDDEN METHODS
	
	public Bitmap loadBitmap(SharedPreferences pref) {
		// The preferences passed in are not read; the bitmap comes from LogConfig for the same
		// key, width and height.
		return LogConfig.loadBitmap(LanveriaApp.getInstance(), key, width, height);
	}
}
