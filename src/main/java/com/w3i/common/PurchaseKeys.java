package com.w3i.common;

/**
 * These are the keys that can be returned in response to
 * a purchase web services call in the w3i API.
 *
 */
public class PurchaseKeys {
	/**
	 * Key group given at construction. The keys are static, so callers need no instance.
	 */
	final KeyGroup tracker;
	/** Constructor for PurchaseKeys. */
	public PurchaseKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}
	/** The w3i MESSAGES key. */
	public static final String MESSAGES = "Messages";
	
	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i VIOLATIONS key. */
	public static final String violations = "Violations";
	
	/** The w3i log key. */
	public static final String log = "Log";
	
	/** The store product identifier. */
	public static final String storeProductId = "StoreProductId";
	
	/**
	 * Key for the store's identifier of this transaction. The value is matched exactly as written.
	 */
	public static final String storeTransactionId = "StoreTransactionId";
	
	/** The time of the transaction (in UTC format). */
	public static final String storeTransactionTimeUtc = "StoreTransactionTimeUtc";
	
	/** The cost of the item. */
	public static final String costPerItem = "CostPerItem";

	/** The locale of the currency used to fund the transaction. */
	public static final String currencyLocale = "CurrencyLocale";

	/** The quantity purchased. */
	public static final String quantity = "Quantity";
	
	/** The product title. */
	public static final String productTitle = "ProductTitle";
	
	/** Whether the transaction was successful. */
	public static final String isSuccessful = "IsSuccessful";



}
