/*
 * Wraps android.util.Log behind one static switch that starts off, so nothing is logged until
 * setEnabled(true); every call uses the tag from SdkConstants.
 */
package com.w3i.common;

import android.util.Log;

public class SdkLogger {
	private static boolean enabled = false;
	private static String TAG = SdkConstants.TAG;

	public static void setEnabled(boolean enabled) {
		SdkLogger.enabled = enabled;
	}

	// debug
	public static void debug(String message) {
		if (enabled)
			Log.d(TAG, message);
	}

	// debug with an exception
	public static void debug(String message, Throwable t) {
		if (enabled) {
			// Logged at error priority despite the debug name, so the stack trace stays visible in
			// the log.
			Log.e(TAG, message, t);
		}
	}

	// error
	public static void error(String message) {
		if (enabled) {
			Log.e(TAG, message);
		}
	}

	// information
	public static void info(String message) {
		if (enabled) {
			Log.i(TAG, message);
		}
	}

	public static void verbose(String message) {
		if (enabled) {
			Log.v(TAG, message);
		}
	}

	// warning
	public static void warning(String message) {
		if (enabled) {
			Log.w(TAG, message);
		}
	}
}
