package com.lanveria.admobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.lanveria.admobile.util.BDebug;

/**
 * Rebroadcasts "com.lanveria.admobile.service" whenever a connectivity change leaves wifi connected,
 * or mobile connecting or connected.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
	public static final String TAG = "task";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			BDebug.d(TAG, "网络状态改变");
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			State wifiState = manager.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();
			boolean isWifiConn = State.CONNECTED == wifiState;
			// If the wifi getNetworkInfo call returns null, the exception is caught and nothing is
			// sent.
			NetworkInfo mobileInfo = manager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE);
			State mobileState = mobileInfo == null ? null : mobileInfo.getState();
			// a connecting or connected mobile network counts as online too
			if (State.CONNECTING == mobileState
					|| State.CONNECTED == mobileState) {
				isWifiConn = true;
			}
			if (isWifiConn) {
				Intent serviceIntent = new Intent();
				serviceIntent.setAction("com.lanveria.admobile.service");
				context.sendBroadcast(serviceIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
