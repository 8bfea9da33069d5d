package com.lanveria.entity.market.prop;

/**
 * Passes each new index straight to the host's smsView and keeps no state.
 */
class SmsBackAction implements IndexListener {
    final ThirdPaymentManager host;

    SmsBackAction(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.smsView.setStyle(newIndex);
    }
}
