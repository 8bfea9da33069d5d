package com.lanveria.admobile.util;

import org.json.JSONObject;

/**
 * Reads JSON values with a default in place of an exception.
 */
public class JSONUtil {

	public static int getInt(JSONObject o, String key, int def) {
		return o == null ? def : o.optInt(key, def);
	}

	public static long getLong(JSONObject o, String key, long def) {
		return o == null ? def : o.optLong(key, def);
	}

	public static JSONObject getJSONObject(JSONObject o, String key) {
		return o == null ? null : o.optJSONObject(key);
	}
}
