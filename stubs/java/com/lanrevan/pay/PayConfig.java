package com.lanrevan.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the LanreVan SDK's configuration: product id and signing key from the manifest
 * meta-data "LanreVan.productId" / "LanreVan.signKey", operator from the SIM, price points from the
 * configuration server.
 */
public class PayConfig {
	public static String operatorId = "";
	public static Map priceItems = new HashMap();
	public static List priceLevels = new ArrayList();
	public static List<Integer> priceList = new ArrayList<Integer>();
	private static String productId = "";
	private static String signKey = "";
	private static String deviceId = "";
	private static int payType = 0;

	static void init(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null) {
				productId = String.valueOf(meta.get("LanreVan.productId"));
				signKey = String.valueOf(meta.get("LanreVan.signKey"));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		operatorId = telephony == null ? "" : telephony.getSimOperator();
		deviceId = com.lanrevan.sdk.log.InstallationId.get(context);
	}

	public static String getDeviceId() { return deviceId; }
	public static int getPayType() { return payType; }
	public static String getProductId() { return productId; }
	public static String getSignKey() { return signKey; }
}
