/*
 * Static logging wrapper over android.util.Log under one fixed tag, silent until
 * setDebugEnabled(true) is called. Each log method returns the value of the Log call it makes, or
 * 0 when logging is off or a required argument is null; the error and warn methods that take a
 * throwable, and reportError, also send the exception to analytics through Statistics.
 */
package billing.lib;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;

import payments.Statistics;

public final class Logger {
	private static final String tag = "FortumoInApp";
	/**
	 * Process-wide and initially false, so nothing is logged or reported until it is enabled.
	 */
	private static boolean debugEnabled = false;

	public static int debug(String msg) {
		if (debugEnabled && msg != null)
			return Log.d(tag, msg);
		else
			return 0;
	}

	public static int debug(String msg, Throwable tr) {
		if (debugEnabled && msg != null && tr != null)
			return Log.d(tag, msg, tr);
		else
			return 0;
	}

	public static int error(String msg) {
		if (debugEnabled && msg != null)
			return Log.e(tag, msg);
		else
			return 0;
	}

	public static int error(String msg, Throwable tr) {
		if (debugEnabled && msg != null && tr != null) {
			reportToAnalytics(tr);
			return Log.e(tag, msg, tr);
		} else
			return 0;
	}

	public static void reportError(Throwable tr) {
		if (debugEnabled && tr != null) {
			String msg ="Something seems to have gone horribly wrong.";
			Log.e(tag, msg, tr);
			reportToAnalytics(tr);
		}
	}

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static int info(String msg) {
		if (debugEnabled && msg != null)
			return Log.i(tag, msg);
		else
			return 0;
	}

	public static int warn(String msg) {
		if (debugEnabled && msg != null)
			return Log.w(tag, msg);
		else
			return 0;
	}

	public static int warn(String msg, Throwable tr) {
		if (debugEnabled && msg != null && tr != null) {
			reportToAnalytics(tr);
			return Log.w(tag, msg, tr);
		} else
			return 0;
	}

	/**
	 * Sends the message and the stack trace as rendered by Arrays.toString as parameters of an
	 * "Unhandled error" event; a null message is stored as a null value.
	 */
	private static void reportToAnalytics(Throwable tr) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Error message", tr.getMessage());
		params.put("Error stacktrace", Arrays.toString(tr.getStackTrace()));
		Statistics.logEventWithParams("Unhandled error", params);
	}

}
