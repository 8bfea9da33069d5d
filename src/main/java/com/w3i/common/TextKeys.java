package com.w3i.common;

/**
 * These are the keys for w3i text entries.
 *
 */
public class TextKeys {
	/**
	 * Key group given at construction. The keys are static.
	 */
	final KeyGroup tracker;
	/** Constructor for TextKeys. */
	public TextKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The display name. */
	public static final String DISPLAY_NAME = "DisplayName";
	
	/** The w3i reference name. */
	public static final String referenceName = "ReferenceName";
	
	/** The w3i text. */
	public static final String displayText = "DisplayText";


}
