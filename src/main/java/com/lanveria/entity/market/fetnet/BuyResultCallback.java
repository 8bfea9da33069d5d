/*
 * Click callback for the pay popup; it keeps the originating task and takes no action on whichever
 * button is pressed.
 */
package com.lanveria.entity.market.fetnet;

import com.lanveria.common.ClickCallback;

class BuyResultCallback implements ClickCallback {
    final BuyChipTask task;

    BuyResultCallback(BuyChipTask task) {
        this.task = task;
    }

    @Override
    public void onClick(int style, int selectBtn) {
    }
}
