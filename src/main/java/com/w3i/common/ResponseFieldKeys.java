/*
 * Holds three key-name strings as static constants, used without an instance.
 */
package com.w3i.common;

public class ResponseFieldKeys {
    public static final String MESSAGE = "Message";
    public static final String TYPE = "Type";
    public static final String ENTITY_KEY = "Entity";

    final KeyGroup keys;

    public ResponseFieldKeys(KeyGroup keys) {
        this.keys = keys;
    }
}
