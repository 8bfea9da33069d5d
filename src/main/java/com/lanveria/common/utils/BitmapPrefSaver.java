/*
 * Writes a bitmap as the PrefAction for Prefs.saveBitmapWithMeta. writeCached runs it under
 * Prefs._writeLock only when shouldUpdate allows it, that is when no server version is known or
 * the version changed, and then stores the meta with saveMeta.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.LogConfig;

/**
 * Bitmap preference saver.
 */
class BitmapPrefSaver implements PrefAction<Boolean> {
	
	// //////////////////////////////////////////////////////////////////////////
	// MEMBER CONFIGS
	
	private final String key;

	private final Bitmap bitmap;
	
	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	
	BitmapPrefSaver(String key, Bitmap bitmap) {
		this.key = key;
		this.bitmap = bitmap;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// IMPLEMENTED METHODS
	
	@Override
	public Boolean perform(SharedPreferences pref) {
		return saveBitmap(pref);
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// HIDDEN METHODS
	
	public Boolean saveBitmap(SharedPreferences pref) {
		// This value becomes writeCached's return value; pref is not used.
		return LogConfig.saveBitmap(LanveriaApp.getInstance(), key, bitmap);
	}
}
