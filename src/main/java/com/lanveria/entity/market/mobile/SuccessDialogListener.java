/*
 * Click handler for the payment-success popup; it stores the web view client and does nothing on
 * click.
 */
package com.lanveria.entity.market.mobile;

import com.lanveria.common.ClickCallback;

class SuccessDialogListener implements ClickCallback {
    final MobileWebPay$MyWebViewClient clientOwner;

    public void onClick(final int index, final int button) {
    }

    SuccessDialogListener(final MobileWebPay$MyWebViewClient client) {
        super();
        clientOwner = client;
    }
}
