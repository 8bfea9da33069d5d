/*
 * Scopes stored values to the current user by appending "#" and the MessageManager uid to every
 * key, then delegates each read and write of strings, numbers, booleans and bitmaps to Prefs. The
 * KEY_ constants are the names callers pass in. The type after the colon in each name is only a
 * label, and nothing checks it. Two '#'-joined history lists keep unique entries in the order they
 * were added. isUnderDailyLimit resets a per-day counter whenever the stored date is not today.
 * The uid is read on every call, so a change of user switches which stored values are seen.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;

import com.lanveria.message.MessageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapCache {

	public static final String KEY_GUESS_HAND_CARD_USER = "guesshandcard user record:string";
	public static final String KEY_HIGHER_ROOM_GUIDE_DATE = "higher room guide date record:string";
	public static final String KEY_HIGHER_ROOM_GUIDE_TIME = "higher room guide time record:int";
	public static final String KEY_LAST_SELECTED_CHARGE_OPTION = "last selected charge options index:int";
	public static final String KEY_LAST_SUCCESS_CHARGE_OPTION = "last success charge option index:int";
	public static final String KEY_GUESS_HAND_CARD_REMIND_DATE = "guesshandcard remind date record:string";
	public static final String KEY_GUESS_HAND_CARD_REMIND_TIME = "guesshandcard remind time record:int";
	public static final String KEY_BANKRUPT_SMALL_BLIND = "bankrupt smallblind:int";
	public static final String KEY_LAST_BIG_PIC_URL = "last big pic url:string";
	public static final String KEY_TOP_TOAST_DATE = "top toast date record:string";
	public static final String KEY_TOP_TOAST_COUNT = "top toast count record:int";
	public static final String NOTIFY_SETTING_NAME = "notify_setting";
	public static final String KEY_EXPRESS_DOWNLOAD_HISTORY = "ExpressDownLoadHistory";
	public static final String KEY_EXPRESS_ID_HISTORY = "EXPRESSIDHISTORY";
	/**
	 * This separator is used only by the history lists. userSuffix writes its own "#" literal, so
	 * changing this constant does not change the key format.
	 */
	public static final String HISTORY_SEPARATOR = "#";
	public static final String KEY_DO_NOT_SHARE = "do_not_share:boolean";
	public static final String KEY_IS_NEW_TERM_OF_PAYMENT = "is new term of payment:boolean";
	public static final String KEY_IS_LANDSCAPE_OR_PORTRAIT = "is landscape or portrait:int";
	public static final String KEY_DO_CARDS_TURN_OVER_AUTOMATICALLY = "do cards turn over automatically:int";
	public static final String KEY_GUESTURE_GUIDE_SHOW_COUNT = "how many times does guesture guide shows:int";
	public static final String KEY_ROOM_BATTERY_LANDSCAPE = "does room shows the battery n time in landscape:boolean";
	public static final String KEY_LATEST_PAYMENT_METHOD = "user latest selected method of payment:int";
	public static final String KEY_LATEST_THIRD_PAYMENT = "user latest selected third payment:int";
	public static final String KEY_PAYS_BUY_OPEN_TIMES = "paysbuyopen_times:int";
	public static final String KEY_IS_CARDTYPE_JIEDU_ON_TIPS = "is cardtype jiedu ontips:boolean";

	public static Bitmap getUserBitmap(String key, int maxWidth, int maxHeight,
			CacheInfo info) {
		return Prefs.readBitmap(userKey(key), maxWidth, maxHeight, info);
	}

	public static Bitmap getUserBitmap(String key, CacheInfo cacheInfo) {
		return Prefs.getBitmap(userKey(key), cacheInfo);
	}

	public static String getUserString(String key, String defaultValue,
			CacheInfo b) {
		return Prefs.readString(userKey(key), defaultValue, b);
	}

	public static int getUserInt(String key, int defaultValue, CacheInfo b) {
		return Prefs.readInt(userKey(key), defaultValue, b);
	}

	public static long getUserLong(String key, long defaultVaule,
			CacheInfo b) {
		return Prefs.readLong(userKey(key), defaultVaule, b);
	}

	public static boolean putUserLong(String key, long value,
			CacheInfo b) {
		return Prefs.putLongWithMeta(userKey(key), value, b);
	}

	public static boolean getUserBoolean(String key, boolean defaultValue,
			CacheInfo b) {
		return Prefs.readBoolean(userKey(key), defaultValue, b);
	}

	public static boolean putUserBoolean(String key, boolean value,
			CacheInfo b) {
		return Prefs.putBooleanWithMeta(userKey(key), value, b);
	}

	public static boolean putUserBitmap(String key, Bitmap value) {
		return Prefs.saveBitmap(userKey(key), value);
	}

	public static boolean saveUserBitmap(String key, Bitmap value,
			CacheInfo b) {
		return Prefs.saveBitmapWithMeta(userKey(key), value, b);
	}

	public static boolean putUserString(String key, String defaultValue,
			CacheInfo b) {
		return Prefs.putStringWithMeta(userKey(key), defaultValue, b);
	}

	public static boolean putUserBoolean(String key, Boolean flag) {
		return Prefs.putBooleanObject(userKey(key), flag);
	}

	public static boolean putUserInt(String key, int value, CacheInfo b) {
		return Prefs.putIntWithMeta(userKey(key), value, b);
	}

	/**
	 * The uid is read on every call, so the suffix follows whatever user MessageManager holds at
	 * that moment.
	 */
	private static String getUserId() {
		return new StringBuilder(String.valueOf(MessageManager.getInstance().getUid()))
				.toString();
	}

	public static void addInt(String key, int incrementValue) {
		// A missing value counts as 0. For example, a stored 3 with addInt(key, 2) becomes 5, and
		// a key never written becomes 2.
		putInt(key, getInt(key, 0) + incrementValue);
	}

	public static int getInt(String key, int defaultValue) {
		return Prefs.getInt(userKey(key), defaultValue);
	}

	public static void putBoolean(String key, boolean flag) {
		Prefs.putBoolean(userKey(key), flag);
	}

	public static long getLong(String key, long defaultValue) {
		return Prefs.getLong(userKey(key), defaultValue);
	}

	public static void putLong(String key, long value) {
		Prefs.putLong(userKey(key), value);
	}

	public static String getString(String key, String defaultValue) {
		return Prefs.getString(userKey(key), defaultValue);
	}

	public static void putString(String key, String value) {
		Prefs.putString(userKey(key), value);
	}

	public static void putInt(String key, int value) {
		Prefs.putInt(userKey(key), value);
	}

	private static String userSuffix() {
		return "#" + getUserId();
	}

	/** key+userId */
	public static String userKey(String key) {
		// A null or empty key returns "" instead of a scoped key, so every such call reads and
		// writes the same unscoped entry. Otherwise "bankrupt smallblind:int" with uid 1234
		// becomes "bankrupt smallblind:int#1234".
		if (EmptyChecks.isNullOrEmpty(key)) {
			return "";
		}
		return new StringBuilder(String.valueOf(key)).append(userSuffix())
				.toString();
	}

	public static String getExpressDownloadHistory() {
		return Prefs.getString(userKey(KEY_EXPRESS_DOWNLOAD_HISTORY), "");
	}

	public static void addExpressDownloadHistory(String exressText) {
		String ex_history = Prefs.getString(userKey(KEY_EXPRESS_DOWNLOAD_HISTORY), "");
		// If the exact text is already an entry, the method returns without writing. Otherwise it
		// appends "#" and the text, and the first entry is stored alone. For example, history
		// "a#b" plus "c" becomes "a#b#c", while adding "b" leaves it unchanged.
		if (ex_history != null && !ex_history.isEmpty()) {
			String[] ss = ex_history.split(HISTORY_SEPARATOR);
			for (String s : ss) {
				if (s.equals(exressText)) {
					return;
				}
			}
			Prefs.putString(userKey(KEY_EXPRESS_DOWNLOAD_HISTORY), ex_history
					+ HISTORY_SEPARATOR + exressText);
		} else {
			Prefs.putString(userKey(KEY_EXPRESS_DOWNLOAD_HISTORY), exressText);
		}
	}

	public static String getExpressIdHistory() {
		return Prefs.getString(userKey(KEY_EXPRESS_ID_HISTORY), "");
	}

	/**
	 * Works the same way as addExpressDownloadHistory, but on its own user-scoped key, so the two
	 * histories never mix.
	 */
	public static void addExpressIdHistory(String exressId) {
		String ex_history = Prefs.getString(userKey(KEY_EXPRESS_ID_HISTORY), "");
		if (ex_history != null && !ex_history.isEmpty()) {
			String[] ss = ex_history.split(HISTORY_SEPARATOR);
			for (String s : ss) {
				if (s.equals(exressId)) {
					return;
				}
			}
			Prefs.putString(userKey(KEY_EXPRESS_ID_HISTORY), ex_history
					+ HISTORY_SEPARATOR + exressId);
		} else {
			Prefs.putString(userKey(KEY_EXPRESS_ID_HISTORY), exressId);
		}
	}

	public static void remove(String key) {
		Prefs.remove(userKey(key));
	}

	public static Bitmap getUserBitmapPlain(String key) {
		return Prefs.loadBitmap(userKey(key));
	}

	public static Bitmap getUserBitmapCached(String key) {
		return Prefs.loadBitmapFromDisk(userKey(key));
	}

	public static String getUserStringPlain(String key) {
		return Prefs.getStoredString(userKey(key));
	}

	public static Bitmap getUserBitmapScaled(String key, int minWidth,
			int minHeight) {
		return Prefs.getBitmapSized(userKey(key), minWidth, minHeight);
	}

	public static Bitmap getUserBitmapFit(String key, int minWidth, int minHeight) {
		return Prefs.loadBitmapSized(userKey(key), minWidth, minHeight);
	}

	public static boolean isUnderDailyLimit(String dateKey,
			String countKey, int maxCount) {
		// Today's date is formatted in the device's default time zone, so the day boundary follows
		// local midnight.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String previousDate = formatter.format(new Date());
		// The stored date differs on the first call (stored as "") and on any new day. In both
		// cases today's date is stored and the counter is reset to 0.
		if (!getString(dateKey, "").equals(previousDate)) {
			putString(dateKey, previousDate);
			putInt(countKey, 0);
		}
		// The counter is never incremented here, so the caller has to raise it, for example with
		// addInt(countKey, 1). With maxCount 3 and a count of 3 on the same day the result is
		// false. The next day the count resets and the result is true.
		return getInt(countKey, 0) < maxCount;
	}
}
