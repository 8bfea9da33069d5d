package com.w3i.common;

/*
 * These are the keys that apply to a GetQualifiedOffers service call in the
 * w3i API.
 */
public class QualifiedOffersKeys {
	/**
	 * Key group given at construction. The paging and sort keys hold the same text as in
	 * OfferListKeys.
	 */
	final KeyGroup tracker;

	/** Constructor for QualifiedOffersKeys. */
	public QualifiedOffersKeys(KeyGroup tracker) {
		// Stored as given, with no null check. The keys are static and do not depend on it.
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
	
	/** The w3i session key. */
	public static final String session = "Session";
	
	/** The w3i violations key. */
	public static final String violations = "Violations";
	
	/** The GetQualifiedOffers inputs. */
	public static final String qualifiedOffersInputs = "GetQualifiedOffersInputs";
	

}
