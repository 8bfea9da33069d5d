package com.lanrevan.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the LanreVan SDK's message table (English texts, by message id).
 */
public class ErrorMessages {
	private static final Map<Byte, String> TEXTS = new HashMap<Byte, String>();
	static {
		TEXTS.put((byte) 0, "OK");
		TEXTS.put((byte) 1, "Cancel");
		TEXTS.put((byte) 6, "Please wait...");
		TEXTS.put((byte) 8, "Please enter the card code");
		TEXTS.put((byte) 10, "Sending request...");
		TEXTS.put((byte) 11, "Charging...");
		TEXTS.put((byte) 13, "Charge not confirmed, please try again later");
		TEXTS.put((byte) 14, "Success");
		TEXTS.put((byte) 15, "Failed");
		TEXTS.put((byte) 17, "Network error: %s");
		TEXTS.put((byte) 18, "Charge succeeded");
		TEXTS.put((byte) 25, "Payment cancelled");
		TEXTS.put((byte) 34, "Card code");
		TEXTS.put((byte) 37, "Charge failed");
	}

	public static String getText(byte id) {
		String text = TEXTS.get(id);
		return text == null ? "" : text;
	}

	public static String getMessage(byte id) {
		return getText(id);
	}

	public static String formatText(byte id, String arg) {
		return String.format(getText(id), arg);
	}

	public static String format(String pattern, Object... args) {
		if (pattern == null || args == null || args.length == 0) {
			return pattern;
		}
		return String.format(pattern, args);
	}
}
