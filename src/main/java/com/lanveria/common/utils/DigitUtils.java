/*
 * Regex helpers that test whether a string is all ASCII digits, or extract its first run of digits
 * or of non-digits.
 */
package com.lanveria.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitUtils {

	/**
	 * <p>
	 * 判断val是否全是数字
	 */
	public static boolean isDigits(String val) {
		// matches() needs the whole string to be digits and at least one of them, so "" gives
		// false and "12a" gives false.
		return Pattern.compile("[0-9]{1,}").matcher(val).matches();
	}

	/**
	 * 提取第一段数字，转为long
	 * 
	 * @param src
	 *            原串
	 */
	public static long extractLong(String src) {
		Pattern pattern = Pattern.compile("\\d+");
		Matcher m = pattern.matcher(src);
		// Only the first run counts: "ab12cd34" gives 12. A string with no digits gives 0, and 0
		// is also the fallback passed to NumberUtil.getLong.
		if (m.find()) {
			return NumberUtil.getLong(m.group(0), 0L);
		}
		return 0L;
	}

	/**
	 * 提取非数字部分
	 */
	public static String extractNonDigits(String src) {
		Pattern pattern = Pattern.compile("\\D+");
		Matcher m = pattern.matcher(src);
		if (m.find()) {
			return m.group(0);
		}
		return "";
	}
}
