package org.OpenUDID;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for OpenUDID's manager (a source-only library): the id is the device's ANDROID_ID,
 * known after sync(Context).
 */
public class OpenUDID_manager {
	private static String openUDID;

	public static void sync(Context context) {
		openUDID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getOpenUDID() {
		return openUDID;
	}
}
