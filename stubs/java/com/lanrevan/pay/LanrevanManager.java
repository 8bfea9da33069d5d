package com.lanrevan.pay;

/**
 * Stand-in for the LanreVan SDK's display switches.
 */
public class LanrevanManager {
	static boolean landscape = false;
	static boolean showProgress = true;

	public static boolean isLandscape() { return landscape; }
	public static boolean isShowProgress() { return showProgress; }
}
