package com.w3i.common;

/*
* These are the keys that can be returned in response to
* a balances web service call in the w3i API.
*/

public class BalancesKeys {
	/**
	 * Key group given at construction. Unlike OffersKeys, this class declares no Log key.
	 */
	final KeyGroup tracker;
	/** Constructor for BalancesKeys. */
	public BalancesKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}

	/** The MESSAGES key. */
	public static final String MESSAGES = "Messages";
	
	/** The balance date time. */
	public static final String balanceDateTime = "BalanceDateTime";
	
	/** The previous balance date time. */
	public final static String previousBalanceDateTime = "PreviousBalanceDateTime";

	/** The balances. */
	public static final String balances = "Balances";
		
	/** The w3i session key. */
	public static final String session = "Session";

	/** The w3i violations key. */
	public static final String violations = "Violations";


}
