/*
 * Builds every service endpoint once, when the class is first loaded, by appending a fixed path to
 * baseUrl. The host defaults to a built-in value but is taken from a static URL_HOST field of
 * com.test.TestMode when that class exists, so the choice is fixed for the process.
 */
package com.w3i.common;

import java.lang.reflect.Field;

public class ServiceUrls {
    /**
     * Public and not final, but the constants below are computed from it only once, so changing it
     * later does not move them.
     */
    public static String baseUrl;

    public static final String APP_WAS_RUN_PUT_URL;
    public static final String ACTION_TAKEN_PUT_URL;
    public static final String APP_WAS_RUN_V2_PUT_URL;

    public static final String SESSION_GET_URL;
    public static final String QUALIFIED_OFFERS_URL;
    public static final String OFFER_HISTORY_URL;
    public static final String OFFER_CLICK_URL;
    public static final String AVAILABLE_BALANCE_URL;
    public static final String REDEEM_BALANCE_URL;
    public static final String FEATURED_OFFERS_URL;
    public static final String SESSION_END_PUT_URL;

    public static final String CTA_QUALIFIED_OFFERS_URL;
    public static final String CTA_OFFER_CLICK_URL;

    public static final String IN_APP_PURCHASE_PUT_URL;

    static {
        String urlHost = "https://api.acmeads.example/";
        // A test build may supply its own host through com.test.TestMode.URL_HOST
        try {
            Class<?> cls = Class.forName("com.test.TestMode");
            // A failure here, such as no usable no-argument constructor, is caught before any
            // field is read and keeps the default host.
            cls.newInstance();
            for (Field tm : cls.getDeclaredFields()) {
                if (tm.getName().equals("URL_HOST")) {
                    tm.setAccessible(true);
                    // get(null) reads a static field; a non-static field throws and a non-String
                    // value fails the cast, and both keep the default through the empty catch.
                    urlHost = (String) tm.get(null);
                    break;
                }
            }
        } catch (Exception e) {
        }


        // A URL_HOST field holding null falls back to the default host instead of building URLs
        // from a null prefix.
        if (urlHost != null) {
            baseUrl = urlHost;
        } else {
            baseUrl = "https://api.acmeads.example/";
        }

        // Each path is appended as is, so the host string must end in a slash for the joined URL
        // to be well formed.
        APP_WAS_RUN_PUT_URL = baseUrl
                + "PublicServices/MobileTrackingApiRestV1.svc/AppWasRun/Put";
        ACTION_TAKEN_PUT_URL = baseUrl
                + "PublicServices/MobileTrackingApiRestV1.svc/ActionTaken/Put";
        APP_WAS_RUN_V2_PUT_URL = baseUrl
                + "PublicServices/MobileTrackingApiRestV1.svc/AppWasRunV2/Put";

        SESSION_GET_URL = baseUrl
                + "PublicServices/MobileTrackingApiRestV1.svc/Session/Get";
        QUALIFIED_OFFERS_URL = baseUrl
                + "PublicServices/AfppApiRestV1.svc/Offer/Qualified/Get";
        OFFER_HISTORY_URL = baseUrl
                + "PublicServices/AfppApiRestV1.svc/Device/Offer/History/Get";
        OFFER_CLICK_URL = baseUrl
                + "PublicServices/AfppApiRestV1.svc/Device/Offer/Click/Put";
        AVAILABLE_BALANCE_URL = baseUrl
                + "PublicServices/AfppApiRestV1.svc/Device/Balance/Available/Get";
        REDEEM_BALANCE_URL = baseUrl
                + "PublicServices/AfppApiRestV1.svc/Device/Balance/Redeem/Put";
        FEATURED_OFFERS_URL = baseUrl
                + "PublicServices/AfppApiRestV1.svc/Offer/Featured/Get";
        SESSION_END_PUT_URL = baseUrl
                + "PublicServices/MobileTrackingApiRestV1.svc/Session/End/Put";

        CTA_QUALIFIED_OFFERS_URL = baseUrl
                + "PublicServices/CtaApiRestV1.svc/Offer/Qualified/Get";
        CTA_OFFER_CLICK_URL = baseUrl
                + "PublicServices/CtaApiRestV1.svc/Device/Offer/Click/Put";

        IN_APP_PURCHASE_PUT_URL = baseUrl
                + "PublicServices/MobileTrackingApiRestV1.svc/InAppPurchase/Put";
    }
}
