/*
 * Holds key-name strings for action data as static constants, read without creating an instance.
 */
package com.w3i.common;

public class ActionKeys {

    public static final String ACTION_ID_KEY = "ActionId";
    public static final String IS_HACKED_KEY = "IsHacked";
    public static final String UDIDS_KEY = "UDIDs";

    final KeyGroup keys;

    public ActionKeys(KeyGroup keys) {
        this.keys = keys;
    }
}
