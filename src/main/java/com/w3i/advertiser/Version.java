package com.w3i.advertiser;

/**Identifies version number of the code, using a string.
 * 
 *This class can be used to verify the version of the code which was bundled with the application.
 *<br />
 */
public class Version {

	private static final String VERSION = "1.0.5";

	public static String getSdkVersion() {
		return VERSION;
	}

}
