package com.lanveria.admobile.util;

import android.util.Log;

/**
 * Debug log of the ad module.
 */
public class BDebug {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
