package com.lanveria.common.utils;

/**
 * The same callbacks as BitmapLoadListener, under the name some callers use.
 */
public interface BitmapCallback extends BitmapLoadListener {
}
