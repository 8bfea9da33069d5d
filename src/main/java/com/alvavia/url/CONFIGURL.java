package com.alvavia.url;

/**
 * Endpoints for the ALVAVIA service, with a demo and a production variant for each call.
 */
public class CONFIGURL {
	
	public static final String URL_PAYNOW_DEMO = "https://demo.alvavia.com/api_paynow/api_paynow.asmx"; // demo
	public static final String URL_PAYNOW_PRODUCTION = "https://alvavia.com/api_paynow/api_paynow.asmx"; // Production
	/**
	 * These end with "refid=", so the reference id is appended directly.
	 */
	public static final String URL_LOAD_DEMO = "https://demo.alvavia.com/paynow.aspx?refid="; // demo
	public static final String URL_LOAD_PRODUCTION = "https://alvavia.com/paynow.aspx?refid="; // Production
	public static final String URL_CROSSCHECK_DEMO = "https://demo.alvavia.com/psb_ws/getTransaction.asmx"; // demo
	public static final String URL_CROSSCHECK_PRODUCTION = "https://alvavia.com/psb_ws/getTransaction.asmx"; // Production

}
