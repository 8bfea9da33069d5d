package com.lanveria.encry;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lowercase hex characters (UTF-8 bytes of the text).
 */
public class Md5 {

	public static String hash(String text) {
		if (text == null) {
			text = "";
		}
		try {
			return hash(text.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return hash(text.getBytes());
		}
	}

	public static String hash(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16));
				sb.append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}
}
