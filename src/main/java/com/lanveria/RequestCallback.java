package com.lanveria;

/**
 * The same callbacks as TaskCallback, under the name some callers use.
 */
public interface RequestCallback extends TaskCallback {
}
