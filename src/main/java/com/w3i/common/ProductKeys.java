package com.w3i.common;

/**
 * Keys for a product entry. ID, DISPLAY_NAME and the conversion message keys hold the same text as
 * in other key classes.
 */
public class ProductKeys {
	/**
	 * Key group given at construction. The keys are static.
	 */
	final KeyGroup tracker;

	/** Constructor for ProductKeys. */
	public ProductKeys(KeyGroup tracker) {
		this.tracker = tracker;
	}

	/** The w3i product id. */
	public static final String ID = "Id";

	/** The display name of the product. */
	public static final String DISPLAY_NAME = "DisplayName";

	/** The small icon URL of the product. */
	public static final String smallIconUrl = "SmallIconUrl";

	/** The large icon URL of the product. */
	public static final String largeIconUrl = "LargeIconUrl";

	/** The product purchase price. */
	public static final String purchasePrice = "PurchasePrice";

	/**
	 * Indicates if product is featured.
	 */
	public static final String isFeatured = "IsFeatured";

	/** The publisher payout amount. */
	public static final String publisherPayoutAmount = "PublisherPayoutAmount";

	/** The w3i short descriptor for the product conversion. */
	public static final String shortConversionActionMessage = "ShortConversionActionMessage";

	/** The w3i full description for the product conversion. */
	public static final String fullConversionActionMessage = "FullConversionActionMessage";

}
