/*
 * Callback contract that delivers a typed payment result or a typed warning message.
 */
package com.lanveria.newpay.callback;

public interface PayResultCallback {
    public void onResponse(int type, String result);
    public void onWarning(int type, String message);
}
