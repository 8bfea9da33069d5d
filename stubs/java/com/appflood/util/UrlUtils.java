package com.appflood.util;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the AppFlood SDK's URL helper: the URL with the given query parameters added.
 */
public class UrlUtils {
	public static Uri resolve(String url, Map<String, String> params) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				builder.appendQueryParameter(e.getKey(), e.getValue());
			}
		}
		return builder.build();
	}
}
