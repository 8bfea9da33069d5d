/*
 * Reads a string as the PrefAction behind Prefs.readString. readCached calls perform only for a
 * valid entry and returns defaultValue itself otherwise.
 */
package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * String preference getter.
 */
class StringPrefGetter implements PrefAction<String> {
	
	// //////////////////////////////////////////////////////////////////////////
	// MEMBER CONFIGS
	
	private final String key;
	
	private final String defaultValue;
	
	// //////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	
	StringPrefGetter(String key, String defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// IMPLEMENTED METHODS
	
	@Override
	public String perform(SharedPreferences pref) {
		return readString(pref);
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// HIDDEN METHODS
	
	public String readString(SharedPreferences p) {
		// The same default covers a missing key, so loadModelFromCache, which passes null, hands
		// parse null for both a missing and an invalid entry.
		return p.getString(key, defaultValue);
	}
}
