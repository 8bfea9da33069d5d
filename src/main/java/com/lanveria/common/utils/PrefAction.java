package com.lanveria.common.utils;

import android.content.SharedPreferences;

/**
 * One read or write of the preferences, run by Prefs under its lock.
 */
public interface PrefAction<T> {

	T perform(SharedPreferences pref);
}
