package com.lanrevan.sdk.log;

import android.util.Log;

import com.lanrevan.sdk.model.DeviceInfo;

/**
 * Log lines of the SDK, all under the "JMTT" prefix.
 */
public class Logger {

	public static void e(String tag, String msg) {
		Log.e(DeviceInfo.logPrefix + tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(DeviceInfo.logPrefix + tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(DeviceInfo.logPrefix, String.valueOf(msg));
	}
}
