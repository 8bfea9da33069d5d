package com.w3i.common;

/*
 * These are the keys that apply to an action web services call 
 */
public class ActionCallKeys {
	/**
	 * Keys for an action call. Its offerId and conversion message keys match OffersKeys and
	 * ProductKeys.
	 */
	final KeyGroup tracker;

	/** Constructor for ActionCallKeys. */
	public ActionCallKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}

	/** The w3i messages key. */
	public static final String MESSAGES = "Messages";
	
	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i identification code assigned to the offer. */
	public static final String offerId = "OfferId";
	
	/** The w3i violations key. */
	public static final String violations = "Violations";
	
	/** The redirect url. */
	public static final String redirectUrl = "RedirectUrl";

	/** The w3i short conversion action message. */
	public static final String shortConversionActionMessage = "ShortConversionActionMessage";

	/**The w3i full action message. */
	public static final String fullConversionActionMessage = "FullConversionActionMessage";
	
	/** The w3i publisher currency id. */
	public static final String publisherCurrencyId = "PublisherCurrencyId";
	
	/** The w3i video path. */
	public static final String videoUrl = "VideoUrl";
	
	/** The w3i action url. */
	public static final String actionUrl = "ActionUrl";
}
