/*
 * Handles a purchase popup choice for the activity. A value of 1 logs a leave stat and calls
 * exitActivity. Any other value opens confirmation popup 999 with the makesure_to_pay text, and
 * PurchaseOrderAction handles that answer.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.solratro.StandardBigPopup;

class PurchaseConfirmCallback implements ClickCallback {
    final MarketActivityFb activity;

    PurchaseConfirmCallback(MarketActivityFb activity) {
        this.activity = activity;
    }

    public void onClick(int id, int msg) {
        switch (msg) {
            case 1:
                StatUploader.addTimedRecord(23004, false, "点击离开次数=1");
                // This path calls exitActivity, whereas PayConfirmCallback calls back().
                this.activity.exitActivity();

                break;
            // Every value other than 1 leads to the payment confirmation.
            default:
                activity.openPopupWindow(999, new StandardBigPopup(
                        activity, 3, "", "", activity.getString(
                                R.string.makesure_to_pay),
                        new PurchaseOrderAction(this)));
                break;
        }
    }
}
