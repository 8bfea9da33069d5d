/*
 * Holds one int resource ID, 0x7f050000, for the preferences XML resource.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class XmlIds {
    public static final int preferences=0x7f050000;
}
