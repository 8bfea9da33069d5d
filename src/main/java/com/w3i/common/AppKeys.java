package com.w3i.common;

/**
 * Holds key-name strings for app data; IS_HACKED_KEY and UDIDS_KEY share their values with
 * ActionKeys and TrackingKeys.
 */
public class AppKeys {
    public static final String APP_ID = "AppId";
    public static final String IS_HACKED_KEY = "IsHacked";
    public static final String UDIDS_KEY = "UDIDs";
    public static final String IS_FIRST_RUN_KEY = "IsFirstRun";

    final KeyGroup keys;

    public AppKeys(KeyGroup keys) {
        this.keys = keys;
    }
}
