/*
 * Holds key-name strings for offer data as static constants.
 */
package com.w3i.common;

public class OfferKeys {
	public static final String SMALL_ICON_URL_KEY = "SmallIconUrl";
	public static final String LARGE_ICON_URL_KEY = "LargeIconUrl";
	public static final String PURCHASE_PRICE_KEY = "PurchasePrice";
	public static final String SHORT_CONVERSION_ACTION_MESSAGE_KEY = "ShortConversionActionMessage";
	public static final String ID = "Id";
	public static final String DISPLAY_NAME = "DisplayName";

	final KeyGroup keys;

	/**
	 * KeyGroup's only constructor is private, so code outside it can pass nothing but null here.
	 */
	public OfferKeys(KeyGroup keys) {
		this.keys = keys;
	}
}
