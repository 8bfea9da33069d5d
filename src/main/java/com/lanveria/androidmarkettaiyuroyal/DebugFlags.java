/*
 * Holds one compile-time boolean constant, false, so javac can drop branches guarded by it.
 */
package com.lanveria.androidmarkettaiyuroyal;

public final class DebugFlags {

    /** 调试开关 */
    public static final boolean DEBUG = false;

}
