/*
 * Handles the exit popup's choice. A value of 1 logs a leave stat and goes back. Any other value
 * opens popup 999, a confirmation showing the makesure_to_pay text, and PayOrderAction handles
 * that answer.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.solratro.StandardBigPopup;

class PayConfirmCallback implements ClickCallback {
    final MarketExitClickListener parent;

    PayConfirmCallback(MarketExitClickListener parent) {
        this.parent = parent;
    }

    public void onClick(int id, int msg) {
        switch (msg) {
            case 1:
                StatUploader.addTimedRecord(23004, false, "点击离开次数=1");
                parent.activity.back();
                break;
            // Every value other than 1, not only a buy choice, leads to the payment confirmation.
            default:
                parent.activity.openPopupWindow(999,
                        new StandardBigPopup(this.parent.activity, 3, "", "",
                                parent.activity.getString(R.string.makesure_to_pay),
                                new PayOrderAction(this)));
                break;
        }
    }
}
