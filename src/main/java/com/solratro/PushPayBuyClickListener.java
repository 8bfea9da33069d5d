/*
 * Buy-button handler for PushPayPopup2's single-item panel. It ignores rapid repeat clicks and
 * otherwise hands its GoodsItem to launchPay, which records statistics, starts payment and closes
 * the popup.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.quickpay.GoodsItem;

class PushPayBuyClickListener implements View.OnClickListener {
    final PushPayPopup2 popup;
    private final GoodsItem payItem;

    PushPayBuyClickListener(PushPayPopup2 popup_, GoodsItem item) {
        this.popup = popup_;
        payItem = item;
    }

    @Override
    public void onClick(View v) {
        // 保证点击按钮不会过快
        if (BusyChecker.isRapidClick()) {
            return;
        }
        popup.launchPay(payItem);
    }
}
