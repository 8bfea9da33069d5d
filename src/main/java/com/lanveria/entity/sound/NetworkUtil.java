/*
 * Classifies the active connection as NETWORK_NONE, NETWORK_MOBILE or NETWORK_WIFI using
 * ConnectivityManager. Mobile is checked first, so a device connected on both reports
 * NETWORK_MOBILE. A NullPointerException along the way is logged, and NETWORK_NONE is returned.
 */
package com.lanveria.entity.sound;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_MOBILE = 1;
	public static final int NETWORK_WIFI = 2;

	public static int getNetworkType(Context context) {
		int netType = NETWORK_NONE;
		// A null context returns NETWORK_NONE without querying anything.
		if (context != null) {
			try {
				ConnectivityManager connMan = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connMan != null) {
					final NetworkInfo info = connMan.getActiveNetworkInfo();
					// Without an active, available network the result stays NETWORK_NONE, whatever
					// the per-type queries would report.
					if (info != null && info.isAvailable()) {

						// getNetworkInfo returns null when the device lacks that network type. A
						// missing mobile radio is skipped so that wifi is still checked.
						final NetworkInfo mobile = connMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						if (mobile != null && NetworkInfo.State.CONNECTED == mobile.getState()) {
							netType = NETWORK_MOBILE;
						} else if (NetworkInfo.State.CONNECTED == connMan.getNetworkInfo(
								ConnectivityManager.TYPE_WIFI).getState()) {
							// Reached only when the mobile type is absent or not connected; if the
							// wifi query returns null, the catch below leaves NETWORK_NONE.
							netType = NETWORK_WIFI;
						}
					}
				}
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}
		return netType;
	}
}
