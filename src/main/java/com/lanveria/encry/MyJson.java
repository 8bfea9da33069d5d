package com.lanveria.encry;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serialises a map (nested maps, collections, arrays, numbers, booleans, strings, org.json
 * values) to JSON text, keeping the map's own key order. magic 1 writes non-ASCII characters as
 * \\u escapes; 0 writes them as they are.
 */
public class MyJson {
	private final Map<String, Object> map;
	private final int magic;

	public MyJson(Map<String, Object> map, int magic) {
		this.map = map;
		this.magic = magic;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb, map);
		return sb.toString();
	}

	private void write(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				if (!first) {
					sb.append(',');
				}
				first = false;
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (value instanceof Collection) {
			write(sb, ((Collection<?>) value).toArray());
		} else if (value.getClass().isArray()) {
			sb.append('[');
			for (int i = 0; i < Array.getLength(value); i++) {
				if (i > 0) {
					sb.append(',');
				}
				write(sb, Array.get(value, i));
			}
			sb.append(']');
		} else if (value instanceof Number || value instanceof Boolean || value instanceof JSONObject
				|| value instanceof JSONArray) {
			sb.append(value.toString());
		} else {
			quote(sb, value.toString());
		}
	}

	private void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < 0x20 || (magic == 1 && c > 0x7e)) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}
