/*
 * Refreshes the market chip balance on each click of the refresh button; unlike the SMS button, no
 * rapid-click check applies.
 */
package com.solratro;

import android.view.View;

class MarketRefreshClickListener implements View.OnClickListener {
    final MarketRechargePopupWindow popup;

    MarketRefreshClickListener(MarketRechargePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.refreshUserMoney();
    }
}
