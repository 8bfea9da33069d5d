/*
 * Callback contract that reports either a variable number of string results or a failure.
 */
package com.lanveria.newpay.callback;

public interface MultiResultCallback {
    public void onResult(final String ...values);
    public void onFailed();
}
