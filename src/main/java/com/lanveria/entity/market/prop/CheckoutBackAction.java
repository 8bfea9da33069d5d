package com.lanveria.entity.market.prop;

/**
 * Routes index changes from an IndexHolder to the host activity's loadTab.
 */
class CheckoutBackAction implements IndexListener {
    final ThirdPaymentManager host;

    CheckoutBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.activity.loadTab(newIndex);
    }
}
