/*
 * Object exposed to page scripts as webpay; its close method does nothing.
 */
package com.lanveria.entity.market.mobile;

class PayJsBridge {
    final MobileWebPay pay;

    public void close() {
    }

    PayJsBridge(final MobileWebPay pay) {
        super();
        this.pay = pay;
    }
}
