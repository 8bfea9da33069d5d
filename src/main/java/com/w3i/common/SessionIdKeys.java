package com.w3i.common;

/*
 * These are the keys for a w3i session id.
 */
public class SessionIdKeys {
	/**
	 * Key group given at construction. The single key is static and needs no instance.
	 */
	final KeyGroup tracker;

	/** Constructor for SessionIdKeys. */
	public SessionIdKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The session identification. */
	public static final String sessionId = "SessionId";
}
