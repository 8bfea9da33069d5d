package com.lanveria.encry;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Builds the text that a request signature is taken over: the entries of the (sorted) map as
 * key=value pairs joined by '&amp;', in the map's own order, with nested maps, collections and
 * arrays joined the same way inside brackets, followed by the key (mtkey).
 */
public class Joins {

	public static String joins(Map<String, Object> params, String key) {
		StringBuilder sb = new StringBuilder();
		append(sb, params);
		sb.append(key == null ? "" : key);
		return sb.toString();
	}

	private static void append(StringBuilder sb, Object value) {
		if (value instanceof Map) {
			boolean first = true;
			sb.append('[');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!first) {
					sb.append('&');
				}
				first = false;
				sb.append(e.getKey()).append('=');
				append(sb, e.getValue());
			}
			sb.append(']');
		} else if (value instanceof Collection) {
			append(sb, ((Collection<?>) value).toArray());
		} else if (value != null && value.getClass().isArray()) {
			sb.append('[');
			for (int i = 0; i < Array.getLength(value); i++) {
				if (i > 0) {
					sb.append('&');
				}
				append(sb, Array.get(value, i));
			}
			sb.append(']');
		} else if (value != null) {
			sb.append(value);
		}
	}
}
