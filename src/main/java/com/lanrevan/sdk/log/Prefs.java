/*
 * Wraps one private SharedPreferences store named "share" in static helpers; init must run first,
 * because every put and get goes through the field it sets, which stays null until then.
 */
package com.lanrevan.sdk.log;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String PREFS_NAME = "share";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int v) {
        // commit writes the change to storage before returning, so the value is stored once the
        // call ends.
        prefs.edit().putInt(key, v).commit();
    }

    public static void putString(String key, String v) {
        prefs.edit().putString(key, v).commit();
    }

    public static void putBoolean(String key, boolean v) {
        prefs.edit().putBoolean(key, v).commit();
    }

    public static boolean getBoolean(String key, boolean v) {
        return prefs.getBoolean(key, v);
    }

    public static String getString(String key, String v) {
        return prefs.getString(key, v);
    }

    public static int getInt(String key, int v) {
        return prefs.getInt(key, v);
    }
}
