package com.lanveria.php;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe org.json helpers: a missing key, a null object or a value of the wrong type gives
 * the default instead of an exception.
 */
public class JsonUtil {

	public static JSONObject parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public static JSONArray parseArray(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public static String getString(JSONObject json, String key, String def) {
		if (json == null || key == null || json.isNull(key)) {
			return def;
		}
		return json.optString(key, def);
	}

	public static String getString(JSONArray array, int index, String def) {
		if (array == null || array.isNull(index)) {
			return def;
		}
		return array.optString(index, def);
	}

	public static int getInt(JSONObject json, String key, int def) {
		if (json == null || key == null) {
			return def;
		}
		return json.optInt(key, def);
	}

	public static int getInt(JSONArray array, int index, int def) {
		if (array == null) {
			return def;
		}
		return array.optInt(index, def);
	}

	public static long getLong(JSONObject json, String key, long def) {
		if (json == null || key == null) {
			return def;
		}
		return json.optLong(key, def);
	}

	public static long getLong(JSONArray array, int index, long def) {
		if (array == null) {
			return def;
		}
		return array.optLong(index, def);
	}

	public static double getDouble(JSONObject json, String key, double def) {
		if (json == null || key == null) {
			return def;
		}
		return json.optDouble(key, def);
	}

	public static boolean getBoolean(JSONObject json, String key, boolean def) {
		if (json == null || key == null) {
			return def;
		}
		return json.optBoolean(key, def);
	}

	public static JSONObject getJSONObject(JSONObject json, String key) {
		if (json == null || key == null) {
			return null;
		}
		return json.optJSONObject(key);
	}

	public static JSONObject getJSONObject(String text, String key) {
		return getJSONObject(parse(text), key);
	}

	public static JSONObject getJSONObject(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		return array.optJSONObject(index);
	}

	public static JSONArray getJSONArray(JSONObject json, String key) {
		if (json == null || key == null) {
			return null;
		}
		return json.optJSONArray(key);
	}

	public static JSONArray getJSONArray(String text, String key) {
		return getJSONArray(parse(text), key);
	}

	public static JSONArray getJSONArrayByJOSNArray(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		return array.optJSONArray(index);
	}

	public static void put(JSONObject json, String key, Object value) {
		if (json == null || key == null) {
			return;
		}
		try {
			json.put(key, value);
		} catch (JSONException e) {
		}
	}

	public static void putString(JSONObject json, String key, String value) {
		put(json, key, value);
	}
}
