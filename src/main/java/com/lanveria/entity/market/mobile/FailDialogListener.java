/*
 * Click handler for the payment-failure popup; it keeps the web view client but does nothing on
 * click.
 */
package com.lanveria.entity.market.mobile;

import com.lanveria.common.ClickCallback;

class FailDialogListener implements ClickCallback {
    public void onClick(final int index, final int button) {
    }

    FailDialogListener(final MobileWebPay$MyWebViewClient client) {
        super();
        clientOwner = client;
    }

    final MobileWebPay$MyWebViewClient clientOwner;
}
