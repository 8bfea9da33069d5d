package com.w3i.common;

/**
 * The private constructor means no instance is created here, so the key classes' constructors can
 * only receive null.
 */
public class KeyGroup {
    private KeyGroup() {
        // Should never be instantiated
    }
}
