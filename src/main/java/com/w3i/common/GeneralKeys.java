package com.w3i.common;

/**
 * These are the keys that apply to a general web service call in the w3i API.
 * 
 */
public class GeneralKeys {
	/**
	 * Key group given at construction. Every key below is a static constant, so it can be read
	 * without an instance.
	 */
	final KeyGroup tracker;

	/** Constructor for GeneralKeys. */
	public GeneralKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}

	/** The w3i app id key. */
	public static final String APP_ID = "AppId";
	
	/** The w3i MESSAGES key. */
	public static final String MESSAGES = "Messages";
	
	/** The device generation information. */
	public static final String deviceGenerationInfo = "DeviceGenerationInfo";
	
	/** The OS version. */
	public static final String osVersion = "OSVersion";
	
	/** The is on cellular. */
	public static final String isOnCellular = "IsOnCellular";
	
	/** The is using the SDK. */
	public static final String isUsingSdk = "IsUsingSdk";
	
	/** The publisher user identification. */
	public static final String publisherUserId = "PublisherUserId";
	
	/** The publisher sdk version. */
	public static final String publisherSdkVersion = "PublisherSDKVersion";
	
	/** The previous session identification. */
	public static final String previousSessionId = "PreviousSessionId";
	
	/**
	 * The previous session end time (in Universal Coordinated Time format).
	 */
	public static final String previousSessionEndTimeUtc = "PreviousSessionEndTimeUtc";
	
	/** The is the AFPP offerwall enabled. */
	public static final String isAfppOfferwallEnabled = "IsAfppOfferwallEnabled";
	
	/** The is hacked. */
	public static final String isHacked = "IsHacked";
	
	/** The w3i list of unique device identifiers. */
	public static final String udids = "UDIDs";
	
	/** The w3i unique identification code assigned to the device. */
	public static final String w3iDeviceId = "W3iDeviceId";
	
	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i violations key. */
	public static final String violations = "Violations";

	/** The w3i log key. */
	public static final String log = "Log";
}
