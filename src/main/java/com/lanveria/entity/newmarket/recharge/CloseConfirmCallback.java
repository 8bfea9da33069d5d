/*
 * Handles the answer to a leave-or-stay prompt. Action 1 records a leave statistic and exits
 * without another popup. Any other action opens a big confirmation popup, and ConfirmBuyCallback
 * handles its buttons.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.solratro.StandardBigPopup;

class CloseConfirmCallback implements ClickCallback {
    /**
     * This field is package-visible so that ConfirmBuyCallback can reach the activity and its pay
     * manager through this object.
     */
    final NewMarketActivityFb activity;

    CloseConfirmCallback(NewMarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int pos, int action) {
        if (action == 1) {
            StatUploader.addTimedRecord(23004, false, "点击离开次数=1");
            activity.backWithoutPopup();
        } else {
            activity.openPopupWindow(999, new StandardBigPopup(
                    activity, 3, "", ""
                    , activity.getString(R.string.makesure_to_pay), new ConfirmBuyCallback(this)));
        }
    }
}
