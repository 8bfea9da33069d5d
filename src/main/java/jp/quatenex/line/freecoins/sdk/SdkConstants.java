/*
 * Package-private names shared by the tracker and receiver: preference files and keys, JSON and
 * form field names, and the referrer prefix and marker.
 */
package jp.quatenex.line.freecoins.sdk;

public class SdkConstants {
	static final String PREFIX="LINE";
	static final String ACTION = "action";
	static final String STATUS = "status";
	static final String SDK_VERSION="1.1.4";
	static final String sdkPrefName="LINE_sdk_pref";
	static final String referrerPrefName="LINE_referrer_pref";
	static final String referrerKey="referrer";
	static final String noReferrerValue="no_referrer";
}
