package com.appflood.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the AppFlood SDK's JSON and log helpers (a vendor download, not served).
 */
public class JsonUtils {
	private static final String TAG = "AppFlood";

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String getString(JSONObject o, String key, String def) {
		return o == null || o.isNull(key) ? def : o.optString(key, def);
	}

	public static int getInt(JSONObject o, String key, int def) {
		return o == null ? def : o.optInt(key, def);
	}

	public static JSONObject toJsonObject(String s) {
		try {
			return new JSONObject(s);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray toJsonArray(String s) {
		try {
			return new JSONArray(s);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject createJson(String key, Object value) {
		JSONObject o = new JSONObject();
		try {
			o.put(key, value);
		} catch (Exception e) {
		}
		return o;
	}

	public static void reportError(Throwable t, String msg) {
		Log.e(TAG, msg, t);
	}

	public static void logError(Throwable t, String msg) {
		Log.e(TAG, msg, t);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}
}
