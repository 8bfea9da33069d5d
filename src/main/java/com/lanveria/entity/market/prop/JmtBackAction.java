package com.lanveria.entity.market.prop;

/**
 * Passes each new index straight to the host's jmtView and keeps no state.
 */
class JmtBackAction implements IndexListener {
    final ThirdPaymentManager host;

    JmtBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.jmtView.setStyle(newIndex);
    }
}
