package com.w3i.common;

/**
 * These are the keys and type codes for w3i device ids.
 *
 *
 */
public class DeviceIdKeys {
	/**
	 * The type codes are strings, not ints, so they must be compared with equals. UDID holds the
	 * same text as GeneralKeys.udids.
	 */
	final KeyGroup tracker;

	/** Constructor for DeviceIdKeys. */
	public DeviceIdKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The w3i type of code value for Android. */
	public static final String ANDROID_ID = "4";

	/** The w3i unique Id key. */
	public static final String UDID = "UDIDs";

	/** The identifier type key. */
	public static final String TYPE = "Type";

	/** The identifier value key. */
	public static final String VALUE = "Value";

	/** The type code value 3. */
	public static final String typeCodeThree = "3";

	/** The type code value 5. */
	public static final String typeCodeFive = "5";

	/** The type code value 6. */
	public static final String typeCodeSix = "6";

	/** The type code value 7. */
	public static final String typeCodeSeven = "7";

}
