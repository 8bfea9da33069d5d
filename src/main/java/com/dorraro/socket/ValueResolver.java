/*
 * Static helpers that each return their value argument unchanged; the component argument is
 * ignored, making every call an identity pass-through for ints, longs and strings.
 */
package com.dorraro.socket;

public class ValueResolver {
    public static int resolveInt(Object component, int value) {
        return value;
    }

    public static long resolveLong(Object component, long value) {
        return value;
    }

    public static int resolveIntAlt(Object component, int value) {
        return value;
    }

    public static int resolveIntOther(Object component, int value) {
        return value;
    }

    public static String resolveString(Object component, String value) {
        return value;
    }
}
