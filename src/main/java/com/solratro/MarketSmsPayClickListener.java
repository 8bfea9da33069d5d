/*
 * Opens the room's SMS pay flow from the market popup's SMS button, ignoring clicks that
 * BusyChecker reports as too rapid.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class MarketSmsPayClickListener implements View.OnClickListener {
    final MarketRechargePopupWindow popup;

    MarketSmsPayClickListener(MarketRechargePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (!BusyChecker.isRapidClick()) {
            this.popup.roomActivity.showSmsPay();
        }
    }
}
