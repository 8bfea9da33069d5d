/*
 * Exit button handler. When exitMode is 1, the activity goes back directly. Otherwise it opens
 * popup 998, a MarketExitPopup built from the quick-pay item, and PayConfirmCallback handles the
 * user's choice.
 */
package com.lanveria.entity.market.prop;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.solratro.MarketExitPopup;

class MarketExitClickListener implements View.OnClickListener {
    final MarketActivityFb activity;

    MarketExitClickListener(MarketActivityFb activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // PayOrderAction sets exitMode to 1 for some pay types, so a later exit skips this popup.
        if (activity.exitMode != 1) {
            activity.openPopupWindow(998,
                    new MarketExitPopup(this.activity,
                            this.activity.pageController.quickPay, "", "",
                            new PayConfirmCallback(this)), 17, 0, 0,
                    R.style.RoomSetPopAni);
        } else {
            activity.back();
        }
    }
}
