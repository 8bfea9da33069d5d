package com.lanveria.common.utils;

import android.content.Context;

/**
 * Applies a setting the server sends with the config (name and value): it is kept in the app's
 * preferences under its name.
 */
public class ConfigActionUtil {

	public static void apply(Context context, String actionName, String actionValue) {
		Prefs.putString(actionName, actionValue);
	}
}
