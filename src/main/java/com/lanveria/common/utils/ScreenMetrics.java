package com.lanveria.common.utils;

import com.lanveria.common.LanveriaApp;

/**
 * The device screen size, stored at start by LanveriaApp.initScreenMetrics, and the game version.
 */
public class ScreenMetrics {

	private static int screenWidth = 800;

	private static int screenHeight = 480;

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getWidth() {
		return screenWidth;
	}

	public static int getHeight() {
		return screenHeight;
	}

	/**
	 * The shorter side of the screen.
	 */
	public static int getScreenSize() {
		return Math.min(screenWidth, screenHeight);
	}

	public static String getScreenInfo() {
		return screenWidth + "x" + screenHeight;
	}

	/**
	 * Reads the screen size again, after the orientation changed.
	 */
	public static void adjustScreen() {
		LanveriaApp.getInstance().initScreenMetrics();
	}

	public static String getGameVersion() {
		return VersionUtils.getVersionName();
	}
}
