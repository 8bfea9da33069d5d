/*
 * Shared strings: the log tag, status messages written by HttpRequestSender, key names, and
 * display labels and messages.
 */
package com.w3i.common;

public class SdkConstants {
	/**
	 * SdkLogger uses this as the tag for every log line.
	 */
	public static final String TAG = "AcmeadsPublisherSdk";
	public static final String USER_AGENT = "Opera/9.80 (Linux; en) Presto/2.7.81 Version/11.00";

	/**
	 * Set with status code -10 when HttpRequestSender receives a null request.
	 */
	public static final String REQUEST_NULL_MESSAGE = "Request is null.";

	/**
	 * Paired with -11 for a null URL; the invalid-URL message below goes with -12.
	 */
	public static final String REQUEST_URL_NULL_MESSAGE = "Request URL is null.";
	
	public static final String REQUEST_URL_INVALID_MESSAGE = "Request URL is invalid.";

	/**
	 * Paired with -2 when a POST has no body, and the UTF-8 message below with -1.
	 */
	public static final String REQUEST_BODY_NULL_MESSAGE = "Request body is null.";

	public static final String OK_STATUS = "Ok";

	public static final String UTF8_CONVERSION_ERROR = "Error converting the request body to UTF-8.";

	/**
	 * Set for every reply read, whatever its HTTP status code.
	 */
	public static final String RECEIVED_STATUS = "Successfuly received.";

	public static final String VIDEO_URL_KEY = "VideoURL";
	public static final String ACTION_URL_KEY = "ActionURL";
	public static final String PARENT_OFFER_ID_KEY = "ParentOfferId";
	public static final String RELOAD_ALL_OFFERS_KEY = "IsReloadAllOffers";

	public static final String SORT_BY_LABEL = "Sort by";
	public static final String CURRENCY_LABEL = "Currency";
	public static final String PRICE_LABEL = "Price";
	public static final String NAME_UPPER_LABEL = "NAME";
	public static final String TOKENS_LABEL = "TOKENS";
	public static final String COINS_LABEL = "COINS";
	public static final String POWERED_BY_LABEL = "Powered by";
	/**
	 * Starts with a space so it can follow another label directly.
	 */
	public static final String BRAND_SUFFIX = " Acmeads Media";
	public static final String STATUS_LABEL = "Status";
	public static final String REWARD_LABEL = "Reward";
	public static final String DATE_LABEL = "Date";
	public static final String NAME_LABEL = "Name";

	public static final String EARN_FREE_COINS_TITLE = "Earn Free Coins";

	public static final String GET_IT_NOW_BUTTON = "Get it Now";

	public static final String CANCEL_BUTTON = "Cancel";

	public static final String EARN_FREE_CURRENCY_MESSAGE = "Earn free currency by downloading and opening any of these apps.";

	public static final String REWARD_QUESTIONS_TITLE = "Reward Questions";

	public static final String REWARD_EMAIL_MESSAGE = "This email request will be sent to Acmeads rewards program team.";

	public static final String THANKS_FOR_WATCHING_TITLE = "Thanks for Watching";

	/**
	 * Contains a line break, so it shows on two lines.
	 */
	public static final String EARNED_MESSAGE = "You've\nearned";
}
