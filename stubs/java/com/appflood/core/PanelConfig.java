package com.appflood.core;

import org.json.JSONObject;

/**
 * Stand-in for the AppFlood SDK's panel settings; nothing sets a panel URL, so no panel loads.
 */
public class PanelConfig {
	public static String panelUrl;
	public static JSONObject[] cachedItems;
	public static String showCbUrl;
	public static String footerText = "";
}
