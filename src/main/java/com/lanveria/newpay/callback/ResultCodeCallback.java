/*
 * Callback contract that reports an integer code either on load or on error.
 */
package com.lanveria.newpay.callback;

public interface ResultCodeCallback {

    public void onLoaded(int code);
    public void onError(int code);
}
