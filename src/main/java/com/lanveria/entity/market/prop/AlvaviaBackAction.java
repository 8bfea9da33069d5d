package com.lanveria.entity.market.prop;

/**
 * Passes each new index straight to the host's alvaviaView and keeps no state.
 */
class AlvaviaBackAction implements IndexListener {
    final ThirdPaymentManager host;

    AlvaviaBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.alvaviaView.setStyle(newIndex);
    }
}
