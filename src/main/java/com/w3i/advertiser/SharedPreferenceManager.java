package com.w3i.advertiser;

import android.content.Context;
import android.content.SharedPreferences;

import com.w3i.common.SdkLogger;

/**
 * This class reads data stored in the shared preferences.
 * 
 */
public class SharedPreferenceManager {

	private final SharedPreferences sharedPreferences;

	public SharedPreferenceManager(Context context) {
		sharedPreferences = context.getSharedPreferences("com.w3i.advertiser", Context.MODE_PRIVATE);
	}

	public String getW3iDeviceId() {
		String w3iDeviceId = null;

		try {
			// When the key is missing this returns null and only logs; no id is created or stored
			// here.
			String deviceIdString = sharedPreferences.getString("W3iDeviceId", null);

			if ((deviceIdString != null)) {
				// Reads the same key a second time; the value matches deviceIdString.
				w3iDeviceId = sharedPreferences.getString("W3iDeviceId", null);
				SdkLogger.info("W3iDeviceId was found in shared preferences.  This is a known device.");
			} else {
				SdkLogger.info("W3iDeviceId was not found in shared preferences. Generating a new id.");
			}
		} catch (Exception e) {
			SdkLogger.debug("SharedPreferencesManager: Unexpected exception caught in getW3iDeviceId()");
			e.printStackTrace();
		}

		return w3iDeviceId;
	}

	/**
	 * Checks if this is the first application run.
	 * Defaults to true when no value has been stored.
	 * 
	 * @return boolean is a value which indicates whether or not the application is running for the first time.
	 */
	protected boolean isFirstRun() {
		boolean isFirstRun = false;

		try {
			// Defaults to true when nothing is stored; nothing shown here writes false back.
			isFirstRun = sharedPreferences.getBoolean("FirstRun", true);
			if (isFirstRun) {
				SdkLogger.info("Run Status: Application is running for first time!");
			} else {
				SdkLogger.info("Run Status: This is not a first run of the application.");
			}
		} catch (ClassCastException e) {
			// A non-boolean value stored under "FirstRun" makes this return false.
			SdkLogger.error("Class Cast Exception in module isFirstRun: " + e);
		}

		return isFirstRun;
	}
}
