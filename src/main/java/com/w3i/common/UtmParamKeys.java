/*
 * Holds the five utm_ parameter names as static constants.
 */
package com.w3i.common;

public class UtmParamKeys {

    /**
     * Named without the UTM_ prefix the others use, but its value follows the same utm_ pattern.
     */
    public static final String SOURCE = "utm_source";
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_TERM = "utm_term";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_CAMPAIGN = "utm_campaign";

    final KeyGroup keys;

    public UtmParamKeys(KeyGroup keys) {
        this.keys = keys;
    }
}
