package com.lanveria.common.utils;

import android.text.Html;

/**
 * Text from the server with HTML entities (&amp;amp;, &amp;quot;, ...) made plain for display.
 */
public class StringDecoder {

	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		return Html.fromHtml(text).toString();
	}
}
