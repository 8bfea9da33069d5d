package com.w3i.common;

/**
 * These are the keys for alternative w3i text entries.
 *
 */
public class AltTextKeys {
	/**
	 * Key group given at construction. The three key values match TextKeys exactly.
	 */
	final KeyGroup tracker;
	/** Constructor for AltTextKeys. */
	public AltTextKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The display name. */
	public static final String DISPLAY_NAME = "DisplayName";
	
	/** The w3i reference name. */
	public static final String referenceName = "ReferenceName";
	
	/** The w3i text. */
	public static final String displayText = "DisplayText";


}
