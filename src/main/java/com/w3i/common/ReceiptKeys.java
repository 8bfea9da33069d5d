package com.w3i.common;

/**
 * Keys for a receipt response. The balanceDateTime value matches BalancesKeys.
 */
public class ReceiptKeys {
	/**
	 * Key group given at construction. The keys are static.
	 */
	final KeyGroup tracker;

	/** Constructor for ReceiptKeys. */
	public ReceiptKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The w3i MESSAGES key. */
	public static final String MESSAGES = "Messages";
	
	/** The balance date time. */
	public final static String balanceDateTime = "BalanceDateTime";
			
	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i violations key. */
	public static final String violations = "Violations";

	/** The w3i receipt ID key. */
	public final static String receiptId = "ReceiptId";


}
