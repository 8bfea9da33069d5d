/*
 * Answers questions about the device's network state through one shared instance held in a static
 * field. The instance keeps the application context of the first context it is given, and the
 * connectivity checks query ConnectivityManager through it, while getWifiInfo reads its context
 * from AdvertiserSharedData instead. A MAC address lookup first checks the ACCESS_WIFI_STATE
 * permission, then asks for wifi info, which is returned only while the active network is wifi.
 * Failures in these queries are caught and turned into null or false rather than thrown.
 */
package com.w3i.advertiser;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.w3i.common.SdkLogger;
import com.w3i.offerwall.manager.PublisherSharedDataManager;

/**
 * This class is tasked with providing information relating to the device's Internet connection.
 * 
 */
public class NetworkConnectionManager {

	/**
	 * The shared instance, created by the first getInstance(Context) call and cleared by release.
	 */
	private static NetworkConnectionManager INSTANCE;
	private Context exchangedContext;

	protected NetworkConnectionManager(Context c) {
		// Only the application context is kept, so the instance does not hold on to an Activity or
		// other short-lived context passed in.
		exchangedContext = c.getApplicationContext();
	}

	public static NetworkConnectionManager getInstance() {
		// With no instance yet, the context comes from PublisherSharedDataManager; once an
		// instance exists, it is returned as is.
		return INSTANCE == null ? getInstance(PublisherSharedDataManager.getContext()) : INSTANCE;
	}

	public static NetworkConnectionManager getInstance(Context context) {
		if (INSTANCE == null) {
			// A context passed after the first call is ignored, since the existing instance is
			// returned.
			INSTANCE = new NetworkConnectionManager(context);
		}
		return INSTANCE;
	}

	public boolean checkWifiAccessPermissions() {
		boolean result = true;

		if (exchangedContext.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED) {
			SdkLogger.debug("Permission ACCESS_WIFI_STATE is unavailable.");
			SdkLogger.debug("Unable to access MAC Address.");
			result = false;
		}

		return result;
	}

	/**
	 * @return The device's Media Access Control (MAC) Address.
	 */
	public String getMacAddress() {
		String macAddress = null;

		// Without the permission, the method returns null without touching the wifi services.
		if (this.checkWifiAccessPermissions()) {
			WifiInfo wifi = getWifiInfo();
			if (wifi != null) {
				try {
					macAddress = wifi.getMacAddress();
				} catch (Exception e) {
					SdkLogger.error("Exception caught in getMacAddress module: " + e);
					e.printStackTrace();
				}
			}
		}

		return macAddress;
	}

	/**
	 * @return The wifi info for the device.
	 */
	public WifiInfo getWifiInfo() {
		WifiInfo result = null;

		Context context = AdvertiserSharedData.getContext();

		if (this.checkWifiAccessPermissions()) {
			try {
				final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// getActiveNetworkInfo returns null when no network is active; the resulting
				// exception is caught below, so the result stays null, as it does on a non-wifi
				// network.
				if (connManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
					final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					if (wifiManager != null) {
						result = wifiManager.getConnectionInfo();
					} else {
						SdkLogger.info("Wifi Connectivity Status: WIFI NOT PRESENT");
					}
				}
			} catch (Exception e) {
				SdkLogger.error("Exception caught in getWifiInfo module: " + e);
			}
		}

		return result;
	}

	/**
	 * @return boolean value indicating whether or not the device is currently connected to the Internet.
	 */
	public boolean isConnected() {
		boolean result = false;
		ConnectivityManager cm;

		try {

			cm = (ConnectivityManager) exchangedContext.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm == null) {
				SdkLogger.info("The connection manager is not currently available.");
			} else {
				// With no active network, the same null case is caught below and the result stays
				// false.
				result = cm.getActiveNetworkInfo().isConnected();
			}

		} catch (Exception e) {
			SdkLogger.info("The connection manager is not currently available.  Unable to establish a network connection.");
		}

		return result;
	}

	/**
	 * @return true if and only if the device's active network is a wifi network
	 */
	public boolean isConnectedToWifi() {

		boolean result = false;

		try {

			ConnectivityManager cm = (ConnectivityManager) (exchangedContext.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				result = true;
			}
		} catch (Exception e) {
			SdkLogger.error("Exception caught in DeviceData in isCellular Module:" + e);
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @return true if and only if the device is using a cellular data to connect to the Internet
	 */
	public boolean isOnCellular() {
		NetworkConnectionManager ncm = NetworkConnectionManager.getInstance(exchangedContext);
		// Any active connection that is not wifi counts as cellular here; with no active network,
		// isConnected gives false, so this does too.
		return ncm.isConnected() && !ncm.isConnectedToWifi();
	}

	public void release() {
		// The next getInstance call builds a new instance from the context it is given.
		INSTANCE = null;
		exchangedContext = null;
	}
}
