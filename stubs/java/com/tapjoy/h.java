package com.tapjoy;

/**
 * Stand-in for: the Tapjoy SDK's obfuscated settings entry (com.tapjoy.h.bM), called by the
 * login screen to switch a Tapjoy option. There is no Tapjoy here: the value is only kept.
 */
public class h {
	public static boolean value;

	public static void bM(boolean on) {
		value = on;
	}
}
