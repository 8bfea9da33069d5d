package com.lanveria.encry;

import java.security.MessageDigest;

/**
 * SHA-1 as 40 lowercase hex characters (UTF-8 bytes of the text).
 */
public class Sha1 {

	public static String Encrypt(String text) {
		if (text == null) {
			text = "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(40);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16));
				sb.append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
