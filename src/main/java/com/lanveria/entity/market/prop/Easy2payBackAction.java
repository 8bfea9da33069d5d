package com.lanveria.entity.market.prop;

/**
 * Passes each new index straight to the host's easy2payView and keeps no state.
 */
class Easy2payBackAction implements IndexListener {
    final ThirdPaymentManager host;

    Easy2payBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.easy2payView.setStyle(newIndex);
    }
}
