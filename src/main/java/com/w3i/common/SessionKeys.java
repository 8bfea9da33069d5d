/*
 * Holds key-name strings for session data as static constants; PARENT_OFFER_ID_KEY has the same
 * value as SdkConstants.PARENT_OFFER_ID_KEY.
 */
package com.w3i.common;

public class SessionKeys {
    public static final String MESSAGES = "Messages";
    public static final String SESSION_KEY = "Session";
    public static final String OFFER_ID_KEY = "OfferId";
    public static final String PARENT_OFFER_ID_KEY = "ParentOfferId";
    public static final String VIOLATIONS_KEY = "Violations";
    public static final String LOG_KEY = "Log";
    public static final String REDIRECT_URL_KEY = "RedirectUrl";

    final KeyGroup keys;

    /**
     * Only null can be passed from outside KeyGroup, whose sole constructor is private.
     */
    public SessionKeys(KeyGroup keys) {
        this.keys = keys;
    }
}
