package com.w3i.common;

/**
 * Keys for an offer list call. They cover paging bounds, sort order, the total count and per-offer
 * fields. Values are matched exactly as written.
 */
public class OfferListKeys {
	/**
	 * Key group given at construction. The keys are static and need no instance.
	 */
	final KeyGroup tracker;

	/** Constructor for OfferListKeys. */
	public OfferListKeys(KeyGroup tracker) {
		// Stored as given, with no null check.
		this.tracker = tracker;
	}
	
	/** The MESSAGES key. */
	public static final String MESSAGES = "Messages";
	
	/** The offers. */
	public static final String offers = "Offers";
	
	/** The w3i index number for the start location of offers returned in a list. */
	public static final String offerIndexStart = "OfferIndexStart";
	
	/** The w3i index number for the end location of offers returned in a list. */
	public static final String offerIndexStop = "OfferIndexStop";
	 
	/** The w3i column name for which offers are sorted. */
	public static final String sortColumn = "SortColumn";
	
	/** The w3i sort direction. */
	public static final String sortDirection = "SortDirection";
	
	/** The w3i total number of offers returned in the list. */
	public static final String totalOfferCount = "TotalOfferCount";
	
	/** The earnings. */
	public static final String earnings = "Earnings";

	/** The display status. */
	public static final String displayStatus = "DisplayStatus";
	
	/** The click date time UTC. */
	public static final String clickDateUtc = "ClickDateUtc";
	
	/** The short description of the offer. */
	public static final String shortDescription= "ShortDesciption";
	
	/** The w3i small icon URL. */
	public static final String smallIconUrl = "SmallIconUrl";	
	
	/** The purchase price. */
	public static final String purchasePrice = "PurchasePrice";	

	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i violations key. */
	public static final String violations = "Violations";
	
	/** The device payout currency. */
	public static final String devicePayoutCurrency = "DevicePayoutCurrency";
	/** The id key. */
	public static final String ID = "Id";

	/** The display name. */
	public static final String DISPLAY_NAME = "DisplayName";

	/**
	 * The key text keeps its capital S. It differs from the lower-case status key in SdkConstants.
	 */
	public static final String STATUS = "Status";


}
