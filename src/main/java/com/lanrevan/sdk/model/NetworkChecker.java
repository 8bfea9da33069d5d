package com.lanrevan.sdk.model;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Which network a charge can use: the primary is any connected network, the fallback the mobile one.
 */
public class NetworkChecker {

	public static boolean isPrimaryAvailable(Activity activity) {
		NetworkInfo info = getManager(activity).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isFallbackAvailable(Activity activity) {
		NetworkInfo info = getManager(activity).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnected();
	}

	private static ConnectivityManager getManager(Activity activity) {
		return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
