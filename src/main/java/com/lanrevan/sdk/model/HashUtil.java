package com.lanrevan.sdk.model;

import java.security.MessageDigest;

/**
 * MD5 hex digests used to sign the SDK's server requests.
 */
public class HashUtil {

	public static String hash(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return DeviceInfo.toHexString(digest.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** the status-query signature: the same digest, upper-cased */
	public static String sign(String text) {
		return hash(text).toUpperCase();
	}
}
