/*
 * Builds the identity and signing data sent with server requests. authHeader gathers app, session
 * and device values through buildBaseParams, encodes them with LanveriaApp's encode1 and encode2,
 * and caches the result in a static field until refreshAuthHeader(true) clears it.
 * buildRequestHeader, toSignedJson and requestSignature sign session params the same way: md5 of
 * Joins.joins over the sorted map with the session mtkey. The device-id helpers fall back from the
 * telephony id to the Wi-Fi MAC, then to -1.
 */
package com.lanveria.php;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.encry.Hash;
import com.lanveria.encry.Joins;
import com.lanveria.encry.Md5;
import com.lanveria.encry.MyJson;
import com.lanveria.message.SessionManager;
import com.lanveria.protobuf.Common$requestHeader;
import com.lanveria.protobuf.Common$requestHeader$Builder;
import com.dorraro.socket.BufferCipher;

import java.util.Random;
import java.util.TreeMap;

public class PhpRequestHelper {
	private static PhpRequestHelper instance = null;
	private static final String HEX_CHARS = "0123456789abcdef";

	public static PhpRequestHelper getInstance() {
		if (instance == null) {
			instance = new PhpRequestHelper();
		}
		return instance;
	}

	/**
	 * 生成一个随机的md5散列码
	 */
	private String randomHash() {
		// Fifteen random decimal digits are joined into one string and hashed, each digit drawn
		// from a fresh Random.
		StringBuffer ret = new StringBuffer("");

		for (int i = 0; i < 15; i++) {
			ret.append(new Random().nextInt(10));
		}

		return Md5.hash("" + ret);
	}

	private String appSignatureHash() {
		PackageInfo info = null;
		Signature sign = null;
		String blistHash = "";
		try {
			info = LanveriaApp.getInstance().getPackageManager()
					.getPackageInfo(LanveriaApp.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is used.
			sign = info.signatures[0];
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.logErrorTagException("PHPPost", e);
		}
		if (sign.toCharsString() != null) {
			if (LanveriaApp.getInstance().isDebug())
				AppLog.logDebugTag("DEBUG", "" + sign.toCharsString());
			// blistHash is the md5 of the certificate's char string, and stays empty when that
			// string is null.
			blistHash = Md5.hash(sign.toCharsString());
		}

		return blistHash;
	}

	/**
	 * 返回wifi的MAC地址，如果获取不到返回“”
	 */
	private String wifiMacAddress() {
		WifiManager wifi = (WifiManager) LanveriaApp.getInstance().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// A null MAC becomes an empty string, so macAddr is never put into the map as null.
		if (info.getMacAddress() == null) {
			return "";
		} else {
			return info.getMacAddress();
		}
	}

	public String authHeader() {

		// Once built, the header is reused, and the seed and device values are not gathered again
		// until refreshAuthHeader(true) clears the cache.
		if (cachedHeader != null && !cachedHeader.equals("")) {
			return cachedHeader;
		}

		// The seed is in 0..999 and is used twice: as hex in the header and inside the params. For
		// example, 300 is written as 12c.
		int seed = Math.abs(new Random().nextInt(1000));
		StringBuilder sb = new StringBuilder();
		sb.append("2.0.0&");
		// first append seed
		sb.append(Integer.toHexString(seed) + "&");

		// second append baseParams
		String params = buildBaseParams(seed);
		// The header reads prefix&hexSeed&encode1(params, seed)&encode2(params), so the same
		// params JSON is encoded twice, once with the seed.
		sb.append(LanveriaApp.getInstance().encode1(params.getBytes(), seed) + "&");
		sb.append(LanveriaApp.getInstance().encode2(params.getBytes()));

		if (LanveriaApp.getInstance().isDebug())
			AppLog.logInfoMessage(this, sb.toString());

		cachedHeader = sb.toString();
		return cachedHeader;
	}

	/**
	 * Static, so every instance shares the one cached header.
	 */
	private static String cachedHeader = null;

	public String refreshAuthHeader(boolean recompute) {
		if (recompute) {
			cachedHeader = null;
		}
		return authHeader();
	}

	public Common$requestHeader buildRequestHeader(TreeMap<String, Object> params, String method) {
		// buildParams merges session fields into the given params, and the signature covers all of
		// them before sig itself is added.
		TreeMap<String, Object> newParams = SessionManager.getInstance().buildParams(params, method);
		String sig = Md5.hash(Joins.joins(newParams, SessionManager.getInstance().getMtkey()));
		newParams.put("sig", sig);

		Common$requestHeader$Builder builder = Common$requestHeader.newBuilder();
		// api, langtype, sid, unid and vmid must be numeric Strings, mid and protocol Integers,
		// and time a Long. Any other type throws ClassCastException, and a non-numeric string
		// throws NumberFormatException.
		builder.setApi(Integer.parseInt((String) newParams.get("api")));
		builder.setLangtype(Integer.parseInt((String) newParams.get("langtype")));
		builder.setMid((Integer) newParams.get("mid"));
		builder.setProtocol((Integer) newParams.get("protocol"));
		builder.setMtkey((String) newParams.get("mtkey"));
		builder.setSid(Integer.parseInt((String) newParams.get("sid")));
		builder.setSig((String) newParams.get("sig"));
		builder.setTime((Long) newParams.get("time"));
		builder.setUnid(Integer.parseInt((String) newParams.get("unid")));
		builder.setVersion(newParams.get("version").toString());
		builder.setVkey((String) newParams.get("vkey"));
		builder.setVmid(Integer.parseInt((String) newParams.get("vmid")));
		return builder.build();

	}

	public String buildBaseParams(int seed) {
		Hash h = new Hash();
		// binHash falls back to an empty string when Hash gives null.
		String binHash = h.giveHash();
		if (binHash == null)
			binHash = "";

		TreeMap<String, Object> param = new TreeMap<>();
		param.put("api", PHPCMDConstants.CURRENT_API);
		param.put("appID", LanveriaApp.getInstance().getString(R.string.app_id));
		param.put("appVer", String.valueOf(PHPCMDConstants.VERSION));
		// zSeed carries the same seed that authHeader passes to encode1 and writes in hex.
		param.put("zSeed", seed);

		param.put("zUid", SessionManager.getInstance().getMid());

		param.put("blistHash", appSignatureHash());
		param.put("binHash", binHash);
		param.put("iOSModel", "phone");
		param.put("iOSType", "android");
		param.put("iOSVer", "2.2");
		param.put("macID", macDeviceIdHash());
		param.put("phoneNum", PhoneUtils.getPhoneNumber());
		param.put("macAddr", wifiMacAddress()); // macAddr
		param.put("udid", getDeviceId2());

		// Only in debug builds. With randomguestidflag set, macID becomes a new random hash on
		// each call. Otherwise a pending key, if set, overrides macID and udid once and is then
		// cleared.
		if (LanveriaApp.getInstance().isDebug()) {
			if (Prefs.getBoolean("randomguestidflag", false)) {
				param.put("macID", randomHash());
			} else if (Prefs.pendingKey != null && !Prefs.pendingKey.equals("")) {
				param.put("macID", Md5.hash(Prefs.pendingKey));
				param.put("udid", Prefs.pendingKey);
				Prefs.pendingKey = null;
			}
		}
		param.put("androidId", getAndroidId());
		return new MyJson(param, 0).toString();

	}

	private String getAndroidId() {
		ContentResolver cr = LanveriaApp.getInstance().getContentResolver();
		String androidId;
		// ANDROID_ID is read through Settings.System, and a null result becomes an empty string.
		androidId = Settings.System.getString(cr, android.provider.Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			androidId = "";
		} else {
			AppLog.logDebugTag("ANDROID_ID", androidId + " ");
		}
		return androidId;
	}

	public String deviceFingerprint() {
		String deviceId = "";
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = deviceId(tm);

		// try to fetch MAC
		if (deviceId == null) {
			WifiManager wifiMan = (WifiManager) LanveriaApp.getInstance().getSystemService(Context.WIFI_SERVICE);
			if (wifiMan != null) {
				WifiInfo wifi = wifiMan.getConnectionInfo();
				if (wifi != null) {
					deviceId = wifi.getMacAddress();
					if (deviceId == null) {
						deviceId = "-1"; // fails safe at least
					}
				}
			}
		}

		// The plain string is md5(id)&SDK&RELEASE&Android.
		String str = new String(Md5.hash(deviceId) + "&" + android.os.Build.VERSION.SDK + "&"
				+ android.os.Build.VERSION.RELEASE + "&" + "Android");

		byte[] buffer = str.getBytes();
		// Encrypted in place, so buffer no longer matches str from here on.
		BufferCipher.encrypt(buffer, 0, buffer.length, 0, BufferCipher.encodeTable);

		// the trailing hash is taken over the plain string, not the encrypted hex
		return "3.0&" + toHex(buffer) + "&" + Md5.hash(str);
	}

	public String macDeviceIdHash() {
		String deviceId = "";
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = deviceId(tm);

		if (deviceId != null) {
			// With a telephony id, its md5 is returned directly; otherwise the same MAC fallback
			// as in deviceFingerprint is used.
			return Md5.hash(deviceId);
		}
		// else use the MAC if we can't
		WifiManager wifiMan = (WifiManager) LanveriaApp.getInstance().getSystemService(Context.WIFI_SERVICE);
		if (wifiMan != null) {
			WifiInfo wifi = wifiMan.getConnectionInfo();
			if (wifi != null) {
				deviceId = wifi.getMacAddress();
				if (deviceId == null) {
					deviceId = "-1"; // fails safe at least
				}
			}
		}

		return Md5.hash(deviceId);
	}

	/**
	 * 签名：去掉 param、method、vkey、vmid 后，将按 key 升序排列的公共参数与 mtkey 拼接，再取 md5
	 */
	public String requestSignature() {
		// Built with null params and an empty method. The four keys removed below are left out of
		// the signed string.
		TreeMap<String, Object> params = SessionManager.getInstance().buildParams(null, "");
		if (params.containsKey("param"))
			params.remove("param");

		if (params.containsKey("method"))
			params.remove("method");

		if (params.containsKey("vkey"))
			params.remove("vkey");
		if (params.containsKey("vmid"))
			params.remove("vmid");

		return Md5.hash(Joins.joins(params, SessionManager.getInstance().getMtkey()));
	}

	/**
	 * 转换为带签名参数的json串
	 */
	public String toSignedJson(TreeMap<String, Object> bizParams, String method, int magic) {
		TreeMap<String, Object> params = SessionManager.getInstance().buildParams(bizParams, method);
		// sig is computed before it is added, so it is not part of its own input.
		params.put("sig", Md5.hash(Joins.joins(params, SessionManager.getInstance().getMtkey())));
		return new MyJson(params, magic).toString();
	}
	
	/**
	 * The telephony device id, or null where it can't be read: on Android 10+ (and without the
	 * phone-state permission) getDeviceId throws SecurityException instead of returning null.
	 */
	public static String deviceId(TelephonyManager tm) {
		try {
			return tm.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public String toHex(byte[] buffer) {
		StringBuilder ret = new StringBuilder(2 * buffer.length);
		for (int i = 0; i < buffer.length; i++) {
			// Each byte gives two lowercase hex digits, high nibble first. The masks drop sign
			// extension, so byte -1 (0xFF) gives ff.
			int k = ((int) buffer[i] & 0xF0) >> 4;
			ret.append(HEX_CHARS.charAt(k));

			k = ((int) buffer[i] & 0x0F) >> 0;
			ret.append(HEX_CHARS.charAt(k));
		}
		return ret.toString();
	}

	/**
	 * Same lookup as deviceFingerprint, but the raw id or MAC is returned unhashed;
	 * buildBaseParams sends it as udid.
	 */
	public String getDeviceId2() {
		String deviceId = "";
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = deviceId(tm);

		// try to fetch MAC
		if (deviceId == null) {
			WifiManager wifiMan = (WifiManager) LanveriaApp.getInstance().getSystemService(Context.WIFI_SERVICE);
			if (wifiMan != null) {
				WifiInfo wifi = wifiMan.getConnectionInfo();
				if (wifi != null) {
					deviceId = wifi.getMacAddress();
					if (deviceId == null) {
						deviceId = "-1"; // fails safe at least
					}
				}
			}
		}
		return deviceId;
	}

}
