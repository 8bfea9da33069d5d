package com.lanveria.common.utils;

import android.content.pm.PackageInfo;

import com.lanveria.common.LanveriaApp;

/**
 * The app's version name, as the server is told it.
 */
public class VersionUtils {

	public static String getVersionName() {
		try {
			LanveriaApp app = LanveriaApp.getInstance();
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
