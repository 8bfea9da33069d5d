package com.w3i.common;

/**
 * Key for the SID.
 *
 */
public class SidKeys{
	/**
	 * The value is the exact key text. Editing it changes which entry is read or written.
	 */
	public static final String sid = "SID";
}
