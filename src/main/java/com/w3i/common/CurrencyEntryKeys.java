package com.w3i.common;

/**
 * Keys for a currency entry. ID and DISPLAY_NAME hold the same text as in ProductKeys.
 */
public class CurrencyEntryKeys {
	/**
	 * Key group given at construction. The keys are static.
	 */
	final KeyGroup tracker;

	/** Constructor for CurrencyEntryKeys. */
	public CurrencyEntryKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The w3i currency id. */
	public static final String ID = "Id";

	/** The display name. */
	public static final String DISPLAY_NAME = "DisplayName";

	/** The w3i external currency ID. */
	public final static String externalCurrencyId = "ExternalCurrencyId";

	/** The device payout amount. */
	public final static String devicePayoutAmount = "DevicePayoutAmount";

	/** Whether this is the default currency. */
	public final static String isDefault = "IsDefault";
}
