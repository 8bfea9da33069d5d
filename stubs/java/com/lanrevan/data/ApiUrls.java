package com.lanrevan.data;

/**
 * Stand-in for the LanreVan SDK's configuration address and detected SIM type (5 = no SIM).
 */
public class ApiUrls {
	public static int simType = 0;

	public static String getApiUrl() {
		return ServerEndpoints.base() + "/config";
	}
}
