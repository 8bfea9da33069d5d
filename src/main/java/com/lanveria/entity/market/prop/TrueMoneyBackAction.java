package com.lanveria.entity.market.prop;

/**
 * Passes each new index straight to the host's truemoneyView and keeps no state.
 */
class TrueMoneyBackAction implements IndexListener {
    final ThirdPaymentManager host;

    TrueMoneyBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.truemoneyView.setStyle(newIndex);
    }
}
