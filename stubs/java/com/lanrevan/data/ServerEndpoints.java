package com.lanrevan.data;

/**
 * Stand-in for the LanreVan SDK's server addresses. The base comes from the system property
 * "lanrevan.server" (default: a local stand-in address on 127.0.0.1).
 */
public class ServerEndpoints {

	static String base() {
		return System.getProperty("lanrevan.server", "http://127.0.0.1:8087");
	}

	public static String getAocUrl() { return base() + "/charge/aoc"; }
	public static String get12CallUrl() { return base() + "/charge/12call"; }
	public static String getTrueMoneyUrl() { return base() + "/charge/truemoney"; }
	public static String getQueryUrl() { return base() + "/charge/query"; }
	public static String getStatUrl() { return base() + "/stat"; }
}
