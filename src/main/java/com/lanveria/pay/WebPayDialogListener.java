/*
 * Click callback given to the web pay popup; it keeps the PaymentCallbackHandler that created it
 * and ignores both click arguments.
 */
package com.lanveria.pay;

import com.lanveria.common.ClickCallback;

class WebPayDialogListener implements ClickCallback {
    final PaymentCallbackHandler outerCallback;

    WebPayDialogListener(PaymentCallbackHandler handler) {
        super();
        this.outerCallback = handler;
    }

    public void onClick(int param1, int param2) {
    }
}
