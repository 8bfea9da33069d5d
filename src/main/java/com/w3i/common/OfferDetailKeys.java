package com.w3i.common;

/**
 * These are the keys that can be returned in response to
 * an offer detail web services call in the w3i API.
 *
 */
public class OfferDetailKeys {
	/**
	 * Key group given at construction. The keys are static, so callers need no instance.
	 */
	final KeyGroup tracker;
	/** Constructor for OfferDetailKeys. */
	public OfferDetailKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}
	/** The w3i MESSAGES key. */
	public static final String MESSAGES = "Messages";

	/** The w3i full offer key. */
	public static final String offerFull = "OfferFull";
	/** The w3i Message Box Title. */
	public static final String messageBoxTitle = "MessageBoxTitle";

	/** The w3i Message Box Description. */
	public static final String messageBoxDescription = "MessageBoxDescription";

	/** The w3i SESSION. */
	public static final String session = "Session";
	/** The w3i VIOLATIONS. */
	public static final String violations = "Violations";
}
