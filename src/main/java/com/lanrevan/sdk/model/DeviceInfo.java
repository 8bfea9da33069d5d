package com.lanrevan.sdk.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.WindowManager;

import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.Billing;
import com.lanrevan.pay.PayConfig;
import com.lanrevan.payflow.PaymentController;
import com.lanrevan.sdk.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceInfo {

	private static String logDirName = "";
	public static int simSlotIndex = 0;
	public static int simPhoneType = -1;
	static final int[] timeoutValues = { 10000, 13000, 12000, 11000, 10000, 8000, 7000 };

	public static String logPrefix = "JMTT";

	public static String getSystemInfo(Context context) {
		StringBuilder systemInfo = new StringBuilder();
		systemInfo.append("\n#-------system info-------\n");
		systemInfo.append("version-name:" + getAppVersionName(context) + "\n");
		systemInfo.append("version-code:" + getAppVersionCode(context) + "\n");
		systemInfo.append("system-version:" + getOsVersion(context) + "\n");
		systemInfo.append("model:" + getModel(context) + "\n");
		systemInfo.append("density:" + getDensity(context) + "\n");
		systemInfo.append("imei:" + getImei(context) + "\n");
		systemInfo.append("screen-height:" + getScreenHeight(context) + "\n");
		systemInfo.append("screen-width:" + getScreenWidth(context) + "\n");
		systemInfo.append("unique-code:" + getDeviceUniqueCode(context) + "\n");
		systemInfo.append("mobile:" + getMobileNumber(context) + "\n");
		systemInfo.append("imsi:" + getImsi(context) + "\n");
		systemInfo.append("isWifi:" + isWifiConnected(context) + "\n");
		return systemInfo.toString();
	}

	public static String getMobileNumber(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
	}
	
	public static final String getImei(Context context){
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.getDeviceId();
	}

	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}
	
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getModel(Context cx) {
		return android.os.Build.MODEL != null ? android.os.Build.MODEL.replace(" ", "") : "unknown";
	}

	public static float getDensity(Context cx) {
		return cx.getResources().getDisplayMetrics().density;
	}

	public static String getAppVersionName(Context context) {
		String appVersionName = "";
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			appVersionName = info.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			appVersionName = "";
		}
		return appVersionName;
	}

	/**
	 * Returns the package name with dots replaced by underscores, used as the log folder name.
	 */
	public static String getLogDirName(Context context) {
		if (TextUtils.isEmpty(logDirName)) {
			logDirName = "com_bluelong401_log";
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);
				String packageName = packageInfo.packageName;
				if (!TextUtils.isEmpty(packageName)) {
					logDirName = packageName.replaceAll("\\.", "_");
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return logDirName;
	}

	/**
	 * Creates and returns a folder under the log folder on external storage, or null when no storage is mounted.
	 */
	public static File getExternalDir(Context context, String name) {
		if (!isSdCardMounted()) {
			return null;
		}
		File storageRoot = Environment.getExternalStorageDirectory();
		File logRoot = new File(storageRoot, getLogDirName(context));
		File dir = new File(logRoot, name);
		dir.mkdirs();
		return dir;
	}

	public static String getAppLabel(Context context) {
		ApplicationInfo applicationInfo = null;
		PackageManager packageManager = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return (String) packageManager.getApplicationLabel(applicationInfo);
	}

	public static int getAppVersionCode(Context context) {
		int appVersionCode = 1;
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			appVersionCode = info.versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
		}
		return appVersionCode;
	}

	private static int getScreenHeightPixels(Context context) {
		WindowManager manager = ((WindowManager) context.getSystemService("window"));
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = manager.getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static int parseIntOrDefault(String i, int defaultValue) {
		int value = defaultValue;
		try {
			value = Integer.valueOf(i);
		} catch (Exception e) {
			Log.e("LanreVan", "toInt :" + i);
		}
		return value;
	}

	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if ((info != null) && (info.isConnected())) {
			String type = info.getTypeName();
			if (type.equalsIgnoreCase("WIFI"))
				return "wifi";
			if (type.equalsIgnoreCase("MOBILE")) {
				String proxyHost = Proxy.getDefaultHost();
				if(!TextUtils.isEmpty(proxyHost)){
					return "wap";
				}
				boolean fastNetwork;
				if(isFastNetwork(context)){
					fastNetwork = true;
				}else{
					fastNetwork = false;
				}
				return (fastNetwork ? "3G" : "2G");
			}
			return "unknow";
		}
		return "unknow";

	}
	
	public static boolean isNoSim(){
		return ApiUrls.simType == 5;
	}

	public static int getCpuCount() {
		int count = 1;
		try {
			count = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
		} catch (Exception e) {
			return count;
		}
		return count;
	}

	/**
	 * Returns the first level below priceLevel; with several levels and no match the result is 0.
	 */
	public static int selectLevel(int priceLevel, boolean matchAll) {
		int currentSelectLevel = 0;
		if(PayConfig.priceLevels.size() >= 1){
			int firstLevel = (Integer) PayConfig.priceLevels.get(0);
		
			if(PayConfig.priceLevels.size() == 1){
				return firstLevel;
			}
			
			int index = 1;
			if(matchAll){
				index = 0;
			}
			for (int i = index; i < PayConfig.priceLevels.size(); i++) {
				int cost = (Integer) PayConfig.priceLevels.get(i);
				if (priceLevel > cost) {
					currentSelectLevel = cost;
					break;
				}
			}
		}
		return currentSelectLevel;
	}

	public static String getDeviceUniqueCode(Context context) {
		String deviceUniqueCode = null;
		if (context == null) {
			return deviceUniqueCode;
		}
		String imei = getImei(context);
		WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifimanage.getConnectionInfo();
		deviceUniqueCode = imei + "_" + wifiinfo.getMacAddress();
		return deviceUniqueCode;
	}

	public static byte[] decodeStub(String code) {
		return null;
	}

	public static byte[] hexToBytes(String hexString) {
		byte[] ret = new byte[hexString.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return ret;
	}

	public static void sendBytes(String url, byte[] bys) {
	}

	/**
	 * Decrypts a hex string. Values with an '_' marker in the first characters use AES/CBC with the key
	 * as given; all others use AES/ECB with a key derived from it.
	 */
	public static String decryptString(String aS, String Key) {
		String msg = null;
		if (aS != null) {
			int aEncMark = aS.indexOf("_");
			if ((aEncMark == -1) || (aEncMark >= 3)) {
				try {
					byte[] password = Key.getBytes();
					msg = new String(aesDecryptEcb(generateAesKey(password), hexToBytes(aS)));
				} catch (Exception e) {
					System.out.print("encrypted error!");
				}
			} else {
				String encData = aS.substring(2);
				String dataOK = encData.replace("\r", "").replace("\n", "");
				try {
					byte[] aEncDat = hexToBytes(dataOK);
					Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
					SecretKeySpec keySpec = new SecretKeySpec(Key.getBytes(), "AES");
					IvParameterSpec ivSpec = new IvParameterSpec(getAesIv().getBytes());
					cipher.init(2, keySpec, ivSpec);
					byte[] result = cipher.doFinal(aEncDat);
					msg = new String(result);
					msg = msg.trim();
				} catch (Exception e) {
					System.out.print("encrypted error!");
				}
			}
		} else {
			System.out.print("encrypted error!");
		}
		return msg;
	}

	private static byte[] aesDecryptEcb(byte[] aKey, byte[] aEnc) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec secretKey = new SecretKeySpec(aKey, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return cipher.doFinal(aEnc);
	}

	private static byte[] generateAesKey(byte[] aSeed) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		random.setSeed(aSeed);
		generator.init(128, random);
		SecretKey secretKey = generator.generateKey();
		return secretKey.getEncoded();
	}

	private static String getAesIv() {
		return "zxcvbnmk09876543";
	}

	public static String passThrough(String aC) {
		return aC;
	}

	public static String plainText(String aS) {
		return aS;
	}

	public static void showDialogOnUiThread(Activity activity, String title, String message,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener nagetiveListener) {
		activity.runOnUiThread(new ShowDialogRunnable(activity, title, message, positiveListener, nagetiveListener));
	}

	public static void listInstalledApps(Context context, AppInfoCallback callback) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pkgAppsList = context.getPackageManager().getInstalledPackages(0);
		int N = pkgAppsList.size();
		for (int i = 0; i < N; i++) {
			PackageInfo packageInfo = pkgAppsList.get(i);
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				callback.onAppInfo(packageInfo.applicationInfo.packageName,
						packageInfo.applicationInfo.loadLabel(packageManager).toString(),
						packageInfo.versionName, packageInfo.versionCode, 0);
			}
		}
	}


	/**
	 * Runs the billing task for the given products on a new thread.
	 */
	public static void startBillingThread(Billing bill, String products, int... productIndex) {
		Thread thread = new Thread(new BillingThreadRunnable(products, productIndex, bill));
		thread.start();
	}

	private void placeholder() {
	}

	/**
	 * Reads a resource id from the app's generated R class by reflection; returns 0 on failure.
	 */
	public static int getResourceIdByReflection(Context context, String clazz, String id) {
		try {
			Class<?> rClass = Class.forName(context.getPackageName() + ".R$" + clazz);
			Field field = rClass.getField(id);
			return Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			Log.e("getIdByReflection error", e.getMessage());
		}
		return 0;
	}

	public static int getLayoutId(Context context, String id) {
		return context.getResources().getIdentifier(id, "layout", context.getPackageName());
	}

	public static int getViewId(Context context, String id) {
		return context.getResources().getIdentifier(id, "id", context.getPackageName());
	}

	public static int getDrawableId(Context context, String id) {
		return context.getResources().getIdentifier(id, "drawable", context.getPackageName());
	}

	public static int getStringId(Context context, String id) {
		return context.getResources().getIdentifier(id, "string", context.getPackageName());
	}

	public static String getOsVersion(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getWifiMacAddress(Context context) {
		String wifimac = "";
		try {
			WifiManager wifimanage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifimanage.getConnectionInfo();
			if (wifiinfo.getMacAddress() != null) {
				wifimac = wifiinfo.getMacAddress();

			} else {
				wifimac = "";
			}
		} catch (Exception e) {
			wifimac = "";
		}
		return wifimac;
	}

	public static boolean isWifiConnected(Context context) {
		
		if(context==null){
			return false;
		}
		
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	/**
	 * Finds an index in the price table for the given value; returns -1 when none fits.
	 * With maxSpeakerVolume -100 an exact match wins, else the last entry below volume is taken.
	 */
	public static int convertVolumeIndex(int volume, int maxSpeakerVolume) {
		int pricePointer = -1;
		if (maxSpeakerVolume == -100) {
			pricePointer = 0;
			for (int k = 0; k < PaymentController.priceTable.length; k++) {
				if (volume > PaymentController.priceTable[k]) {
					pricePointer = k;
				}
				if (volume == PaymentController.priceTable[k]) {
					return k;
				}
			}
			if (PaymentController.priceTable[pricePointer] == 0) {
				pricePointer = -1;
			}
		} else {
			int per = Math.round(maxSpeakerVolume / 2 + 0.4f);
			if (per < 0 || per >= PaymentController.priceTable.length) {
				pricePointer = -1;
			} else if (PaymentController.priceTable[per] == 0) {
				pricePointer = -1;
			} else {
				if (PaymentController.priceTable[per] >= volume) {
					pricePointer = -1;
				} else {
					pricePointer = per;
				}
			}
		}

		return pricePointer;
	}

	/**
	 * 
	 * @param activity
	 * @return 640x860
	 */
	public static String getScreenSizeString(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight()
				;
		
		DisplayMetrics mtr = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(mtr);
		
		int dpi = (int) (mtr.widthPixels*mtr.density + 0.5f);
		int dp = (int) (mtr.heightPixels*mtr.density + 0.5f);
		
		
		
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		return width+"x"+height;
	}

	private static boolean isFastNetwork(Context context) {
		boolean isFast = false;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int subType = tm.getNetworkType();

		switch (subType) {
		// ~ 50-100 kbps
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			isFast = false;
			break;
		// ~ 14-64 kbps
		case TelephonyManager.NETWORK_TYPE_CDMA:
			isFast = false;
			break;
		// ~ 50-100 kbps
		case TelephonyManager.NETWORK_TYPE_EDGE:
			isFast = false;
			break;
		// ~ 400-1000 kbps
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			isFast = true;
			break;
		// ~ 600-1400 kbps
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			isFast = true;
			break;
		// ~ 100 kbps
		case TelephonyManager.NETWORK_TYPE_GPRS:
			isFast = false;
			break;
		// ~ 2-14 Mbps
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			isFast = true;
			break;
		// ~ 700-1700 kbps
		case TelephonyManager.NETWORK_TYPE_HSPA:
			isFast = true;
			break;
		// ~ 1-23 Mbps
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			isFast = true;
			break;
		// ~400-7000 kbps
		case TelephonyManager.NETWORK_TYPE_UMTS:
			isFast = true;
			break;
		// ~ 1-2 Mbps
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			isFast = true;
			break;
		// ~ 5 Mbps
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			isFast = true;
			break;
		// ~ 10-20 Mbps
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			isFast = true;
			break;
		// ~25 kbps
		case TelephonyManager.NETWORK_TYPE_IDEN:
			isFast = false;
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			isFast = true;
			break;
		default:
			isFast = false;
			break;
		}
		return isFast;
	}
	
	private static final String HEX_DIGITS = "0123456789ABCDEF";
	public static String toHexString(byte[] aBytes) {
		StringBuffer result = null;
		if (aBytes != null) {
			result = new StringBuffer(2 * aBytes.length);
			for (int i = 0; i < aBytes.length; i++) {
				appendHexByte(result, aBytes[i]);
			}
		} else {
			return "";
		}
		return result.toString();
	}
	private static void appendHexByte(StringBuffer aB, byte aByte) {
		aB.append(HEX_DIGITS.charAt((aByte >> 4) & 0x0f)).append(HEX_DIGITS.charAt(aByte & 0x0f));
	}


	private static long getTotalMemoryBytes() {
		long bytes = 0;
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
			String firstLine = reader.readLine();
			if (null != firstLine) {
				firstLine = firstLine.replaceAll("[a-z]|[A-Z]|:| ", "").trim();
				bytes = Long.parseLong(firstLine) * 1024;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;
	}

	private static long getTotalDataBytes() {
		File ourDir = Environment.getDataDirectory();
		String ourPath = ourDir.getPath();
		StatFs sf = new StatFs(ourPath);
		int blockSize = sf.getBlockSize();
		int totalBlockCount = sf.getBlockCount();
		return (long) totalBlockCount * blockSize;
	}

	public static String getPhoneNumberSafe(Context context) {
		String phone = "";
		try {
			phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (Exception e) {
			return phone;
		}
		return phone;
	}

	public static boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(status);
	}

	public static long[] getDataStorageSizes(Context context) {
		long[] sizes = new long[2];
		sizes[0] = getTotalDataBytes();
		File ourDir = Environment.getDataDirectory();
		String ourPath = ourDir.getPath();
		StatFs sf = new StatFs(ourPath);
		int blockSize = sf.getBlockSize();
		int availableBlocks = sf.getAvailableBlocks();
		sizes[1] = (long) blockSize * availableBlocks;
		return sizes;
	}

	public static long[] getSdCardStorageSizes(Context context) {
		long[] sizes = new long[2];
		if (isSdCardMounted()) {
			File storagePath = Environment.getExternalStorageDirectory();
			StatFs fs = new StatFs(storagePath.getPath());
			long blockSize = fs.getBlockSize();
			long totalStorage = fs.getBlockCount() * blockSize;
			long availableStorage = blockSize * fs.getAvailableBlocks();
			sizes[0] = totalStorage;
			sizes[1] = availableStorage;
		}
		return sizes;
	}

	/**
	 * 
	 * @param context
	 * @return e.g. 640x860
	 */
	public static String getScreenResolution(Context context) {
		return getScreenWidthPixels(context) + "x" + getScreenHeightPixels(context);
	}

	private static int getScreenWidthPixels(Context context) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
		return mDisplayMetrics.widthPixels;
	}

	private static float getScreenWidthInches(Context context) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
		int pixels = mDisplayMetrics.widthPixels;
		float dpi = mDisplayMetrics.density * 160;
		return pixels / dpi;
	}

	private static float getScreenHeightInches(Context context) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
		int pixels = mDisplayMetrics.heightPixels;
		float dpi = mDisplayMetrics.density * 160;
		return pixels / dpi;
	}

	public static String getScreenDiagonalInches(Context context) {
		float w = getScreenWidthInches(context);
		float h = getScreenHeightInches(context);
		double diagonal = Math.sqrt((w * w + h * h));
		return String.valueOf(diagonal);
	}
	
	public static String getSimSubscriberId(Context aContext) {
		String subscriber = getSimSerialNumber(aContext);

		if (subscriber == null) {
			ApiUrls.simType = 5;
			try {
				subscriber = ((TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			} catch (Exception e) {
				Logger.e("LanreVan", "this Phone Don't have SIM!");
				subscriber = "0000000000";
			}
		}
		return subscriber;
	}

	private static String getSimSerialNumber(Context aContext) {
		String subscriberId = null;
		try {
			Integer sim1 = new Integer(0);
			Integer sim2 = new Integer(1);

			boolean isIMISet = (null != null) && ("".equals(null) == false);
			TelephonyManager telManager;

			if (isIMISet == false) {
				telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					Class<?> TelephonyClass = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
					Method getDefaultExMethod = TelephonyClass.getMethod("getDefault");
					Method getSimStateExMethod = TelephonyClass.getMethod("getSimState", int.class);
					Object TelephonyInstance = getDefaultExMethod.invoke(TelephonyClass);
					int simState1 = ((Integer) getSimStateExMethod.invoke(TelephonyInstance, sim1)).intValue();
					int simState2 = ((Integer) getSimStateExMethod.invoke(TelephonyInstance, sim2)).intValue();

					if (5 == simState1) {
						simSlotIndex = sim1;
					} else {
						simSlotIndex = sim2;
					}

					try {
						Method m = telManager.getClass().getDeclaredMethod("getSubscriberIdGemini", int.class);
						m.setAccessible(true);
						subscriberId = (String) m.invoke(telManager, new Object[] { simSlotIndex });

						m = telManager.getClass().getDeclaredMethod("getPhoneTypeGemini", int.class);
						m.setAccessible(true);
						simPhoneType = ((Integer) m.invoke(telManager, simSlotIndex)).intValue();
					} catch (Exception sime) {
						Method getSubscriberIdExMethod = TelephonyClass.getMethod("getSubscriberId", int.class);
						subscriberId = (String) getSubscriberIdExMethod.invoke(TelephonyInstance, simSlotIndex);
					}
					ApiUrls.simType = 1;
					return subscriberId;
				} catch (Exception e) {
				}
			}

			if (isIMISet == false) {
				try {
					Class<?> PhoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
					Method getServiceName = PhoneFactory.getMethod("getServiceName", new Class[] { String.class,
							Integer.TYPE });
					String service1 = (String) getServiceName.invoke(PhoneFactory,
							new Object[] { Context.TELEPHONY_SERVICE, Integer.valueOf(0) });

					telManager = (TelephonyManager) aContext.getSystemService(service1);
					int sim1State = telManager.getSimState();
					if (5 == sim1State) {
						subscriberId = telManager.getSubscriberId();
					} else {
						String service2 = (String) getServiceName.invoke(PhoneFactory,
								new Object[] { Context.TELEPHONY_SERVICE, Integer.valueOf(1) });

						TelephonyManager telManager2 = (TelephonyManager) aContext.getSystemService(service2);
						subscriberId = telManager2.getSubscriberId();
					}

					ApiUrls.simType = 2;

					return subscriberId;
				} catch (Exception e) {
				}

			}

			if (0 == 0 || "".equals(null)) {
				telManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);

				Method m = null;
				try {
					m = telManager.getClass().getDeclaredMethod("getSimState", new Class[] { int.class });
					m.setAccessible(true);
					int simState1 = ((Integer) m.invoke(telManager, new Object[] { sim1 })).intValue();
					if (5 == simState1) {
						m = telManager.getClass().getDeclaredMethod("getSimSerialNumber",
								new Class[] { int.class });
						m.setAccessible(true);
						subscriberId = (String) m.invoke(telManager, new Object[] { sim1 });
						simSlotIndex = sim1;
					} else {
						m = telManager.getClass().getDeclaredMethod("getSimSerialNumber",
								new Class[] { int.class });
						m.setAccessible(true);
						subscriberId = (String) m.invoke(telManager, new Object[] { sim2 });
						simSlotIndex = sim2;
					}
					ApiUrls.simType = 4;
					return subscriberId;
				} catch (Exception e) {
				}
			}

			return null;
		} catch (Exception e) {
		}
		return null;
	}
	
	/*
	 * Returns the default locale as language-country.
	 * */
	public static String getLocaleString() {
		  Locale l = Locale.getDefault();
	      return String.format("%s-%s", l.getLanguage(), l.getCountry());
	}
	
	public static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while(in.read(re) != -1){
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }
	
	public static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            if(in.read(re) != -1){
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }
	
	/**
	 * Opens an XML asset of another package and prints the names of its start tags.
	 * The returned map is left empty.
	 * 
	 * @param aContext
	 *            Context of sender
	 * @param aTargetPkgName
	 *            name of the application that holds the XML file
	 * @param aTargetSmName
	 *            asset file name
	 * @param aKey
	 * @return
	 */
	public static HashMap<String, String> readXmlKeys(Context aContext, String aTargetPkgName, String aTargetSmName,
			ArrayList<String> aKey) {
		HashMap<String, String> list = new HashMap<String, String>();
		Context othercontext;
		try {
			//creates context from which the XML file will be read
			othercontext = aContext.createPackageContext(aTargetPkgName, Context.CONTEXT_IGNORE_SECURITY);
			AssetManager assetManager = othercontext.getAssets();
			try {
				//opens file
				InputStream is = assetManager.open(aTargetSmName);
				
				//parses input
				XmlPullParser parser = Xml.newPullParser();
				try {
					parser.setInput(is, "utf-8");
					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_TAG:
							System.out.println("key : " + parser.getName());
							break;
						}
						eventType = parser.next();
					}
					is.close();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}
}
