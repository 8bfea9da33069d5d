/*
 * Writes to Logcat under one tag, gated by two static switches: d, e, i and w need both enabled
 * and verbose, while debugIfEnabled and debugMessage need only enabled.
 */
package jp.quatenex.line.freecoins.sdk;

import android.util.Log;

public class SdkLogger {
	private static final String TAG = "LineFreeCoinsSdk";
	private static boolean enabled = false;
	private static boolean verbose = false;

	public static void setEnabled(boolean enabled) {
		SdkLogger.enabled = enabled;
	}
	
	/**
	 * The tracker's enableLogging sets only enabled, so the leveled methods stay silent until this
	 * is also called with true.
	 */
	public static void setVerbose(boolean verbose) {
		SdkLogger.verbose = verbose;
	}
	
	public static void d(String msg) {
		if(enabled) {
			if(verbose) {
				Log.d(TAG, msg);
			}
		}
	}

	public static void e(String msg) {
		if(enabled) {
			if(verbose) {
				Log.e(TAG, msg);
			}
		}
	}

	public static void i(String msg) {
		if(enabled) {
			if(verbose) {
				Log.i(TAG, msg);
			}
		}
	}
	
	public static void debugIfEnabled(String msg) {
		if(enabled) {
			Log.d(TAG, msg);
		}
	}

	public static void debugMessage(String msg) {
		if(enabled) {
			Log.d(TAG, msg);
		}

	}

	public static void w(String msg) {
		if(enabled) {
			if(verbose) {
				Log.w(TAG, msg);
			}
		}
	}

}
