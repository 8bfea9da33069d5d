package com.w3i.common;

/**
 * Holds key-name strings for currency data as static constants; ID and DISPLAY_NAME match the
 * values in OfferKeys.
 */
public class CurrencyKeys {
	public static final String EXTERNAL_CURRENCY_ID_KEY = "ExternalCurrencyId";
	public static final String AMOUNT_KEY = "Amount";

	public static final String ID = "Id";
	public static final String DISPLAY_NAME = "DisplayName";

	final KeyGroup keys;

	public CurrencyKeys(KeyGroup keys) {
		this.keys = keys;
	}
}
