package com.w3i.common;

/*
 * These are the keys that apply to an offers service call in the
 * w3i API.
 */
public class OffersKeys {
	/**
	 * Key group given at construction. The keys are static and need no instance.
	 */
	final KeyGroup tracker;

	/** Constructor for OffersKeys. */
	public OffersKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}

	/** The MESSAGES key. */
	public static final String MESSAGES = "Messages";
	
	/** The offers. */
	public static final String offers = "Offers";
	
	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i identification code assigned to the offer. */
	public static final String offerId = "OfferId";
	
	/** The w3i violations key. */
	public static final String violations = "Violations";

	/** The w3i log key. */
	public static final String log = "Log";
}
