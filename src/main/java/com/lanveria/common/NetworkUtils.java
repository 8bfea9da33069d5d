/*
 * Classifies the device's active network and reads its preferred APN settings. getNetType is the
 * core: it returns one power-of-two FLAG_ code chosen from the network type and the lowercased
 * extra info text. getNetFlag, getApnName, isDefaultNetwork, getNetByte and isWapNetwork each
 * re-map that code to another encoding. The APN getters each read one column of the preferred APN
 * row through the telephony content provider and swallow any failure. flagToByte and byteToFlag
 * convert between flag codes and a byte table of their own.
 */
package com.lanveria.common;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtils {
	private static final String TAG = "APNUtil";

	/**
	 * Codes returned by getNetType; each is a distinct power of two, and FLAG_OTHER covers no
	 * active network or an unrecognized one.
	 */
	public static final int FLAG_CMWAP = 1;

	public static final int FLAG_WIFI = 2;

	public static final int FLAG_CMNET = 4;

	public static final int FLAG_UNINET = 8;

	public static final int FLAG_UNIWAP = 16;

	public static final int FLAG_NET = 32;

	public static final int FLAG_WAP = 64;

	public static final int FLAG_OTHER = 128;

	public static final int FLAG_CTNET = 256;

	public static final int FLAG_CTWAP = 512;

	/**
	 * Values returned by getApnName; the lowercase names from cmwap to net are also the prefixes
	 * that getNetType tests.
	 */
	public static final String WIFI_NAME = "wifi";

	public static final String CMWAP_NAME = "cmwap";

	public static final String CMNET_NAME = "cmnet";

	public static final String UNIWAP_NAME = "uniwap";

	public static final String UNINET_NAME = "uninet";

	public static final String WAP_NAME = "wap";

	public static final String NET_NAME = "net";

	/**
	 * Returned only by getApnName; getNetType tests separate lowercase prefixes for these two
	 * codes.
	 */
	public static final String CTWAP_NAME = "中国电信ctwap服务器列表";

	public static final String CTNET_NAME = "中国电信ctnet服务器列表";

	public static final String NONE_NAME = "none";

	/**
	 * Column names of the preferred APN row, each queried alone as a one-column projection.
	 */
	public static final String APN_COLUMN = "apn";

	public static final String PROXY_COLUMN = "proxy";

	public static final String PORT_COLUMN = "port";

	/**
	 * Byte codes produced by getNetByte: a CMWAP network yields BYTE_DEFAULT (2), and any unlisted
	 * code yields BYTE_UNKNOWN (0).
	 */
	public static final byte BYTE_UNKNOWN = 0;

	public static final byte BYTE_CMNET = 1;

	public static final byte BYTE_DEFAULT = 2;

	public static final byte BYTE_WIFI = 3;

	public static final byte BYTE_UNINET = 4;

	public static final byte BYTE_UNIWAP = 5;

	public static final byte BYTE_NET = 6;

	public static final byte BYTE_WAP = 7;

	public static final byte BYTE_CTNET = 8;

	public static final byte BYTE_CTWAP = 9;

	/**
	 * Same values as the FLAG_ codes above, with CTNET 256 and CTWAP 512, plus FLAG_NONE = 0;
	 * together they are the inputs flagToByte handles.
	 */
	public static final int FLAG_NONE = 0;

	public static final int FLAG_CMWAP_ALT = 1;

	public static final int FLAG_WIFI_ALT = 2;

	public static final int FLAG_CMNET_ALT = 4;

	public static final int FLAG_UNINET_ALT = 8;

	public static final int FLAG_UNIWAP_ALT = 16;

	public static final int FLAG_NET_ALT = 32;

	public static final int FLAG_WAP_ALT = 64;

	public static final int FLAG_OTHER_ALT = 128;

	public static final int FLAG_CTWAP_ALT = 512;

	public static final int FLAG_CTNET_ALT = 256;
	
	public static int getNetFlag(Context context) {
		// For example, FLAG_WIFI (2) gives 8, FLAG_CMWAP (1) gives 4, and FLAG_OTHER or any
		// unlisted code gives 1.
		int type = getNetType(context);
		// 转换为另一套网络标志编码
		return type == NetworkUtils.FLAG_WIFI ? 8
				: type == NetworkUtils.FLAG_CMWAP ? 4
						: type == NetworkUtils.FLAG_CMNET ? 2
								: type == NetworkUtils.FLAG_UNIWAP ? 32
										: type == NetworkUtils.FLAG_UNINET ? 16
												: type == NetworkUtils.FLAG_WAP ? 128
														: type == NetworkUtils.FLAG_NET ? 64
																: type == NetworkUtils.FLAG_CTWAP ? 512
																		: type == NetworkUtils.FLAG_CTNET ? 256
																				: 1;
	}

	public static String getApnName(Context context) {
		int type = getNetType(context);

		if (type == NetworkUtils.FLAG_WIFI) {
			return WIFI_NAME;
		} else if (type == NetworkUtils.FLAG_CMWAP) {
			return CMWAP_NAME;
		} else if (type == NetworkUtils.FLAG_CMNET) {
			return CMNET_NAME;
		} else if (type == NetworkUtils.FLAG_UNIWAP) {
			return UNIWAP_NAME;
		} else if (type == NetworkUtils.FLAG_UNINET) {
			return UNINET_NAME;
		} else if (type == NetworkUtils.FLAG_WAP) {
			return WAP_NAME;
		} else if (type == NetworkUtils.FLAG_NET) {
			return NET_NAME;
		} else if (type == NetworkUtils.FLAG_CTWAP) {
			return CTWAP_NAME;
		} else if (type == NetworkUtils.FLAG_CTNET) {
			return CTNET_NAME;
		}
		// Reached only when getNetType returns FLAG_OTHER; falls back to the preferred APN name,
		// or "none" when that is null or empty.
		String apn = getApn(context);
		if (apn == null || apn.length() == 0) {
			apn = NONE_NAME;
		}
		return apn;
	}

	public static boolean isDefaultNetwork(Context context) {
		int type = getNetType(context);
		// True for Wi-Fi and for FLAG_OTHER, which also covers having no active network; false for
		// every recognized carrier code.
		return type == NetworkUtils.FLAG_WIFI ? true
				: type == NetworkUtils.FLAG_CMWAP ? false
						: type == NetworkUtils.FLAG_CMNET ? false
								: type == NetworkUtils.FLAG_UNIWAP ? false
										: type == NetworkUtils.FLAG_UNINET ? false
												: type == NetworkUtils.FLAG_WAP ? false
														: type == NetworkUtils.FLAG_NET ? false
																: type == NetworkUtils.FLAG_CTWAP ? false
																		: type == NetworkUtils.FLAG_CTNET ? false
																				: true;
	}

	public static byte getNetByte(Context context) {
		int type = getNetType(context);
		// Maps through the BYTE_ table; for example FLAG_CMNET (4) gives BYTE_CMNET (1).
		return (byte) (type == NetworkUtils.FLAG_WIFI ? BYTE_WIFI
				: type == NetworkUtils.FLAG_CMWAP ? BYTE_DEFAULT
						: type == NetworkUtils.FLAG_CMNET ? BYTE_CMNET
								: type == NetworkUtils.FLAG_UNIWAP ? BYTE_UNIWAP
										: type == NetworkUtils.FLAG_UNINET ? BYTE_UNINET
												: type == NetworkUtils.FLAG_NET ? BYTE_NET
														: type == NetworkUtils.FLAG_WAP ? BYTE_WAP
																: type == NetworkUtils.FLAG_CTNET ? BYTE_CTNET
																		: type == NetworkUtils.FLAG_CTWAP ? BYTE_CTWAP
																				: BYTE_UNKNOWN);

	}

	/**
	 * The preferred APN row of the telephony provider, which all four APN getters query.
	 */
	private static Uri PREFER_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	public static String getApn(Context context) {
		String res = null;
		Cursor c = null;
		try {
			// Reads the first row only. An empty cursor or any exception leaves the result null,
			// and the cursor is closed in every case.
			c = context.getContentResolver().query(PREFER_APN_URI,
					new String[] { APN_COLUMN }, null, null, null);
			if (c != null) {
				c.moveToFirst();
				if (!c.isAfterLast()) {
					res = c.getString(c.getColumnIndex(APN_COLUMN)); // 获取接入点apn。
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return res;
	}

	/**
	 * Returns the proxy host of the preferred APN, or null on an empty result or failure.
	 */
	public static String getProxy(Context context) {
		String res = null;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(PREFER_APN_URI,
					new String[] { PROXY_COLUMN }, null, null, null);
			if (c != null) {
				c.moveToFirst();
				if (!c.isAfterLast()) {

					res = c.getString(c.getColumnIndex(PROXY_COLUMN)); // 获取代理ip
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return res;
	}

	/**
	 * Same query as getPort, but returns the raw text, or null when it is absent or the query
	 * fails.
	 */
	public static String getPortString(Context context) {
		String res = null;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(PREFER_APN_URI,
					new String[] { PORT_COLUMN }, null, null, null);
			if (c != null) {
				c.moveToFirst();
				if (!c.isAfterLast()) {
					res = c.getString(c.getColumnIndex(PORT_COLUMN)); // 获取端口
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return res;
	}

	public static int getPort(Context context) {
		int res = -1;
		Cursor c = null;
		try {
			c = context.getContentResolver().query(PREFER_APN_URI,
					new String[] { PORT_COLUMN }, null, null, null);
			if (c != null) {
				c.moveToFirst();
				if (!c.isAfterLast()) {
					// Read as an int; the result stays -1 for an empty cursor or any exception.
					res = c.getInt(c.getColumnIndex(PORT_COLUMN)); // 获取端口
				}
			}
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return res;
	}

	public static boolean isWapNetwork(Context context) {
		int tpenet = getNetType(context);
		AppLog.logDebugTag("APNUtil", "netType:" + tpenet);
		// True for the four WAP-style codes; false for Wi-Fi, the NET-style codes and FLAG_OTHER.
		if (NetworkUtils.FLAG_CMWAP == tpenet
				|| NetworkUtils.FLAG_UNIWAP == tpenet
				|| NetworkUtils.FLAG_WAP == tpenet
				|| NetworkUtils.FLAG_CTWAP == tpenet) {
			return true;
		} else {
			return false;
		}
	}

	public static int getNetType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Stays FLAG_OTHER only when there is no active network; every branch below returns
		// directly.
		int flag = FLAG_OTHER;
		if (info != null) {
			String NetworkTypeName = info.getTypeName();

			String proxy;
			String extraInfo = info.getExtraInfo();
			if (extraInfo == null) {
				// A null extra info becomes "unknown", which matches no prefix and ends in
				// FLAG_OTHER.
				extraInfo = "unknown";
			}
			// Lowercased so prefixes match in any case: extra info "CMWAP" gives FLAG_CMWAP.
			extraInfo = extraInfo.toLowerCase();
			LanveriaApp.getInstance().isTestMode();
			// Wi-Fi is decided by the network type alone, before any APN prefix is checked.
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 如果是WIFI直接返回
				return FLAG_WIFI;
			} else if (extraInfo.startsWith(CMWAP_NAME)) {
				return FLAG_CMWAP;
			} else if (extraInfo.startsWith(CMNET_NAME)
					|| extraInfo.startsWith("epc.tmobile.com")) {
				return FLAG_CMNET;
			} else if (extraInfo.startsWith(UNIWAP_NAME)) {
				return FLAG_UNIWAP;
			} else if (extraInfo.startsWith(UNINET_NAME)) {
				return FLAG_UNINET;
			} else if (extraInfo.startsWith(WAP_NAME)) {
				return FLAG_WAP;
			} else if (extraInfo.startsWith(NET_NAME)) {
				return FLAG_NET;
			} else if (extraInfo.startsWith("#777")) {
				// Only this prefix is split by the preferred APN proxy: a non-empty proxy gives
				// FLAG_CTWAP, otherwise FLAG_CTNET.
				proxy = getProxy(context);
				if (proxy != null && proxy.length() > 0) {
					return FLAG_CTWAP;
				} else {
					return FLAG_CTNET;
				}
			} else if (extraInfo.startsWith("ctwap")) {
				return FLAG_CTWAP;
			} else if (extraInfo.startsWith("ctnet")) {
				return FLAG_CTNET;
			} else {
				return FLAG_OTHER;
			}
		}
		// 没有活动网络时返回OTHER
		return flag;
	}

	public static String getNetTypeName(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null) {
			return info.getTypeName();
		}

		// With no active network, "MOBILE" is returned rather than null.
		return "MOBILE";
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null) {
			// Only the CONNECTED state counts; a connecting or suspended network gives false.
			return info.getState() == NetworkInfo.State.CONNECTED;
		}
		return false;
	}

	/**
	 * 获取能否使用网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null) {
			// Checks availability, not connection, so an available network can still be
			// disconnected.
			result = info.isAvailable();
		}
		return result;
	}

	public static byte flagToByte(int flag) {
		// Uses its own table, unlike getNetByte: flag 2 (Wi-Fi) gives 1 here but BYTE_WIFI (3)
		// there, and unmatched flags give 0.
		return (byte) (flag == 0 ? 0
				: flag == 1 ? 4
						: flag == 2 ? 1
								: flag == 4 ? 2
										: flag == 8 ? 3
												: flag == 16 ? 4
														: flag == 32 ? 5
																: flag == 64 ? 6
																		: flag == 128 ? 7
																				: flag == 512 ? 8
																						: flag == 256 ? 9
																								: 0);
	}

	public static int byteToFlag(byte flag) {
		// The first matching branch wins: byte 4 gives 1, byte 3 gives 8, and any value below 0 or
		// from 10 up gives 0.
		return flag == 0 ? 0
				: flag == 4 ? 1
						: flag == 1 ? 2
								: flag == 2 ? 4
										: flag == 3 ? 8
												: flag == 4 ? 16
														: flag == 5 ? 32
																: flag == 6 ? 64
																		: flag == 7 ? 128
																				: flag == 8 ? 512
																						: flag == 9 ? 256
																								: 0;
	}
}
