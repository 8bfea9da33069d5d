/*
 * Click callback for the buy-failed popup; it keeps the task that raised the popup and takes no
 * action on any button.
 */
package com.lanveria.entity.market.fetnet;

import com.lanveria.common.ClickCallback;

class BuyErrorCallback implements ClickCallback {
    final BuyChipTask task;

    BuyErrorCallback(BuyChipTask task) {
        this.task = task;
    }

    @Override
    public void onClick(int style, int selectBtn) {
    }
}
