package com.lanveria.entity.market.prop;

/**
 * Passes each new index straight to the host's mobileView and keeps no state.
 */
class TwelveCallBackAction implements IndexListener {
    final ThirdPaymentManager host;

    TwelveCallBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.mobileView.setStyle(newIndex);
    }
}
