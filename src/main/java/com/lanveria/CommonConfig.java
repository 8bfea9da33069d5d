package com.lanveria;

/**
 * Settings that depend on the device.
 */
public class CommonConfig {

	/**
	 * Whether a drawable must be mutated before its filter is changed, so that views sharing it
	 * keep their look.
	 */
	public static boolean needMutate() {
		return true;
	}
}
