/*
 * Debounces taps with one timestamp shared by all callers.
 */
package com.lanveria.common;

public class BusyChecker {
	private static final long MIN_INTERVAL_MS = 500;

	private static long lastClickTime = 0;

	public static void reset() {
		lastClickTime = 0;
	}

	public static boolean isRapidClick() {
		boolean isFilter = true;
		long currentTime = System.currentTimeMillis();

		if (currentTime - lastClickTime > MIN_INTERVAL_MS) {
			isFilter = false;

		} else {
			// 快速点击，不做处理
			AppLog.logVerboseTag("ClickFilter", "you click multiple");
		}
		// Updated even when a call is filtered: calls at 1000, 1400 and 1800 ms let only the first
		// one pass.
		lastClickTime = currentTime;

		return isFilter;
	}

	public static boolean isBusy() {
		return isRapidClick();
	}
}
