package com.w3i.advertiser;

/** Advertiser constants */
public class AdvertiserConstants {

    /** Preference key indicating whether or not the app has been run before */
    public static final String SHARED_PREFERENCES_FIRST_RUN = "FirstRun";
    /** File name of the advertiser shared preference file */
    public static final String SHARED_PREFERENCES_FILE = "com.w3i.advertiser";

}
