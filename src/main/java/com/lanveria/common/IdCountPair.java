/*
 * Mutable holder that pairs a count with a type; both type constants equal 1.
 */
package com.lanveria.common;

public class IdCountPair {
	public static final int TYPE_DEFAULT = 1;
	public static final int TYPE_ALT = TYPE_DEFAULT;
	public int count;
	public int type;
	public IdCountPair(int c, int t) {
		type = t;
		count = c;
	}
}
