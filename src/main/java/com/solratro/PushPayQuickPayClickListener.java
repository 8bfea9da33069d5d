/*
 * Buy-button handler for one grid row. It drops rapid repeat taps and otherwise hands its
 * GoodsItem to the owning popup's launchPay, which records statistics, starts payment and closes.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.quickpay.GoodsItem;

class PushPayQuickPayClickListener implements View.OnClickListener {
    final PushPayQuickPayAdapter adapter;
    private final GoodsItem payItem;

    PushPayQuickPayClickListener(PushPayQuickPayAdapter adapter_, GoodsItem item) {
        adapter = adapter_;
        payItem = item;
    }

    @Override
    public void onClick(View v) {
        // 保证点击按钮不会过快
        if (BusyChecker.isRapidClick()) {
            return;
        }
        adapter.popup.launchPay(payItem);
    }
}
