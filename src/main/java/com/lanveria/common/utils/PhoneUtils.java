package com.lanveria.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanveria.common.LanveriaApp;

import java.util.Arrays;

/**
 * 系统相关辅助类
 * 
 * 
 */
public class PhoneUtils {
	/**
	 * 需特殊处理的运营商代码A
	 */

	public static final String[] operatorCodesA = new String[] { "52001",
			"52003", "52023", };
	/**
	 * 需特殊处理的运营商代码B
	 */
	public static final String[] operatorCodesB = new String[] { "52005",
			"52018" };
	/**
	 * 需特殊处理的运营商代码C
	 */
	public static final String[] operatorCodesC = new String[] { "52000",
			"52004", "52099" };

	/**
	 * 当前运营商运营商代码为是否包含在指定集合中
	 * 
	 * @param arrays 集合
	 * @param target 目标数
	 */
	private static <T> Boolean containsItem(T[] arrays, T target) {

		// A null target never matches, since these arrays hold no nulls. The result is boxed.
		return Arrays.asList(arrays).contains(target);
	}

	/**
	 * 是否为飞行模式
	 */
	public static boolean isAirplaneModeOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	/**
	 * 获取SIM卡的国家码
	 */
	public static String getSimCountryIso() {
		return ((TelephonyManager) LanveriaApp.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE)).getSimCountryIso();
	}

	/**
	 * Retrieves the unique subscriber id, for example, the IMSI for a GSM
	 * phone.
	 * 
	 * @requires {@link Manifest.permission#READ_PHONE_STATE Manifest
	 * .permission.READ_PHONE_STATE}
	 */
	public static String getSimOperator() {
		// Returns the subscriber ID, not the operator code, and the isChina checks below match its
		// leading digits. It can be null, for example without a SIM.
		return ((TelephonyManager) LanveriaApp.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	/**
	 * 是否是中国移动卡
	 */
	public static boolean isChinaMobile() {
		String operator = getSimOperator();
		if (operator != null) {
			return operator.startsWith("46000") || operator.startsWith("46002")
					|| operator.startsWith("46007");
		}
		return false;
	}

	/**
	 * 是否是中国联通
	 */
	public static boolean isChinaUnicom() {
		String operator = getSimOperator();
		return operator == null ? false : operator.startsWith("46001");
	}

	/**
	 * 是否是中国电信
	 */
	public static boolean isChinaTelecom() {
		String operator = getSimOperator();
		return operator == null ? false : operator.startsWith("46003");
	}

	/**
	 * 获得sim卡的状态字符串描述
	 */
	public static String getSimStatusText() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// All three locked states share one message. Any state not listed, such as UNKNOWN, gives
		// "UNKNOW REASON".
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY ? tm
				.getNetworkOperatorName() : tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT ? "HAVE NO SIM CARD"
				: tm.getSimState() == TelephonyManager.SIM_STATE_PIN_REQUIRED ? "SIM CARD HAVA BE LOCKED"
						: tm.getSimState() == TelephonyManager.SIM_STATE_PUK_REQUIRED ? "SIM CARD HAVA BE LOCKED"
								: tm.getSimState() == TelephonyManager.SIM_STATE_NETWORK_LOCKED ? "SIM CARD HAVA BE LOCKED"
										: "UNKNOW REASON";
	}

	/**
	 * 获得当前运营商代码
	 */
	public static String getSimOperatorNumber() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperator();

	}

	/**
	 * 获取本机电话号码
	 */
	public static String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();

	}

	/**
	 * 保存本机电话号码
	 */
	public static void savePhoneNumber() {
		String pn = getPhoneNumber();
		// A null number is stored as "", so a missing number and one never saved read back the
		// same.
		Prefs.putString("phonenumber", pn == null ? "" : pn);
	}

	/**
	 * 得到之前保存的本机电话号码
	 */
	public static String getSavedPhoneNumber() {
		return Prefs.getString("phonenumber", "");
	}
	
	/**
	 * 是否存在SIM卡
	 */
	public static boolean hasSimCard() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Every state but ABSENT counts as present, including UNKNOWN and the locked states.
		return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}

	/**
	 * 获取当前网络运营商
	 */
	public static String getNetworkOperatorCode() {
		TelephonyManager tm = (TelephonyManager) LanveriaApp.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// This is the registered network's code, which can differ from the SIM's code when
		// roaming. isSpecialOperator checks the SIM code instead.
		return tm.getNetworkOperator();
	}

	/**
	 * 保存本机运营商代码
	 */
	public static void saveOperator() {
		String operator = getNetworkOperatorCode();
		Prefs.putString("operator", operator == null ? "" : operator);
	}

	/**
	 * 得到之前保存的本机运营商代码
	 */
	public static String getSavedOperator() {
		return Prefs.getString("operator", "");
	}
	
	/**
	 * 当前运营商代码是否在需特殊处理的运营商代码中
	 */
	public static boolean isSpecialOperator() {
		// Needs an exact match on the SIM operator code, unlike the prefix checks on the
		// subscriber ID above. A null code matches nothing.
		String current = getSimOperatorNumber();
		boolean contained = (containsItem(operatorCodesA, current)
				|| containsItem(operatorCodesB, current) || containsItem(
				operatorCodesC, current));
		return contained;
	}

}
