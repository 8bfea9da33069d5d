/*
 * Answers the exit prompt opened by MarketCloseClickListener. A what of 1 records a leave stat and
 * closes the market popup. Any other value opens a StandardBigPopup (window 999) asking the user
 * to confirm payment, and MarketPayConfirmCallback handles the answer.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;

class MarketCloseConfirmCallback implements ClickCallback {
    final MarketCloseClickListener closeListener;

    MarketCloseConfirmCallback(MarketCloseClickListener outerClass) {
        this.closeListener = outerClass;
    }

    @Override
    public void onClick(int position, int what) {
        if (what == 1) {
            StatUploader.addTimedRecord(23009, false, "点击离开次数=1");
            this.closeListener.popup.close();
            return;
        }
        this.closeListener.popup.roomActivity.openPopupWindow(999, new StandardBigPopup(this.closeListener.popup.roomActivity, 3, "", "", this.closeListener.popup.roomActivity.getString(R.string.makesure_to_pay), new MarketPayConfirmCallback(this)));
    }
}
