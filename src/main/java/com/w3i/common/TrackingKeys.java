/*
 * Holds key-name strings for tracking data as static constants, read without creating an instance.
 */
package com.w3i.common;

public class TrackingKeys {
    /**
     * APP_ID, IS_HACKED_KEY, UDIDS_KEY and IS_FIRST_RUN_KEY carry the same values as in AppKeys.
     */
    public static final String APP_ID = "AppId";
    public static final String SOURCE = "Source";
    public static final String IS_HACKED_KEY = "IsHacked";
    public static final String UDIDS_KEY = "UDIDs";
    public static final String MEDIUM_KEY = "Medium";
    public static final String TERM_KEY = "Term";
    public static final String CONTENT_KEY = "Content";

    public static final String CAMPAIGN_KEY = "Campaign";
    public static final String IS_FIRST_RUN_KEY = "IsFirstRun";
    public static final String CLIENT_IP_KEY = "ClientIp";
    public static final String ANDROID_MARKET_REFERRAL_INPUTS_KEY = "AndroidMarketReferralInputs";
    public static final String MEDIA_BUY_CONVERSION_URL_KEY = "MediaBuyConversionUrl";
    public static final String W3I_DEVICE_ID_KEY = "W3iDeviceId";

    /**
     * Only null can be passed here from outside KeyGroup, whose constructor is private.
     */
    final KeyGroup keys;

    public TrackingKeys(KeyGroup keys) {
        this.keys = keys;
    }
}
