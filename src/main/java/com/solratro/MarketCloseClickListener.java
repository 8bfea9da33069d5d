/*
 * Handles the market popup's close button. If quickPayState is not 1, it opens MarketExitPopup
 * instead of closing (window 998, gravity 17 is Gravity.CENTER), with MarketCloseConfirmCallback.
 * If the state is 1, the popup closes at once. In both cases marketEntrance is cleared.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

class MarketCloseClickListener implements View.OnClickListener {
    final MarketRechargePopupWindow popup;

    MarketCloseClickListener(MarketRechargePopupWindow outerClass) {
        this.popup = outerClass;
    }

    @Override
    public void onClick(View v) {
        if (this.popup.roomActivity.quickPayState != 1) {
            this.popup.roomActivity.openPopupWindow(998, new MarketExitPopup(this.popup.roomActivity, this.popup.roomActivity.roomNetwork.selectedPayItem, "", "", new MarketCloseConfirmCallback(this)), 17, 0, 0, R.style.RoomSetPopAni);
        } else {
            this.popup.close();
            MessageManager.getInstance().marketEntrance = "";
        }
        MessageManager.getInstance().marketEntrance = "";
    }
}
