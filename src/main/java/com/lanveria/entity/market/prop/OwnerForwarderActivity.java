package com.lanveria.entity.market.prop;

/**
 * Routes index changes from an IndexHolder to the host activity's loadTab.
 */
class OwnerForwarderActivity implements IndexListener {
    final ThirdPaymentManager host;

    OwnerForwarderActivity(ThirdPaymentManager host) {
        this.host = host;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        host.activity.loadTab(newIndex);
    }
}
