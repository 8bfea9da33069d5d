/*
 * Holds three int resource-ID constants of type byte 0x0a, with entries 0x0000 to 0x0002.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class DimenRes {
    public static final int animxsub100 = 0x7f0a0001;
    public static final int animy450 = 0x7f0a0002;
    public static final int google_play_services_version = 0x7f0a0000;
}
