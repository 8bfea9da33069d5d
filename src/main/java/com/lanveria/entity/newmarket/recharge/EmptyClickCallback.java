/*
 * A click callback that ignores every click. It is used where a popup needs a callback but no
 * action, such as the pay-limit notice opened by PayOptionController.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.common.ClickCallback;

class EmptyClickCallback implements ClickCallback {
    final PayOptionController controller;

    EmptyClickCallback(PayOptionController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(int pos, int action) {
        // no action
    }
}
