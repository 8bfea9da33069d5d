package com.lanveria.message;

/**
 * The kinds of pulled messages that MessageQuota limits, in the order of the server's "ttype"
 * (0, 1, 2).
 */
public enum MessageType {
	SYSTEM, USER, SPEAKER;

	/** The kinds indexed by ttype. */
	public static MessageType[] types() {
		return values();
	}
}
