package com.lanrevan.sdk.model;

/**
 * Receives one installed (non-system) app from DeviceInfo.listInstalledApps.
 */
public interface AppInfoCallback {
	void onAppInfo(String packageName, String label, String versionName, int versionCode, int flags);
}
