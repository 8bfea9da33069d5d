/*
 * Confirm callback of the PayAlertPopup. It ignores both click arguments and starts payment
 * through a new PayChannelHelper, using the productId and productType that the order task stored.
 */
package com.lanveria.pay;

import com.lanveria.common.ClickCallback;

class PurchaseConfirmListener implements ClickCallback {
    final CardCodeOrderTask orderTask;

    PurchaseConfirmListener(CardCodeOrderTask task) {
        super();
        this.orderTask = task;
    }

    public void onClick(int param1, int param2) {
        PayChannelHelper helper = new PayChannelHelper(this.orderTask.clickHandler.panel.context, orderTask.productId);
        helper.startPayByType(orderTask.productType);
    }
}
