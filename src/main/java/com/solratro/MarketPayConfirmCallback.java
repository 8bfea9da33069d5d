/*
 * Acts on the user's answer to the confirm-payment prompt opened by MarketCloseConfirmCallback.
 * Only what 0 does anything: it sets the room's quickPayState to 2 and records a stat. If the
 * selected pay item is usable, it then starts payment with the item's first pay type through
 * QuickPayUtils. Pay types 86, 99 and 101 switch quickPayState to 1, so MarketCloseClickListener
 * later closes the market at once instead of prompting.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.quickpay.QuickPayUtils;

class MarketPayConfirmCallback implements ClickCallback {
    final MarketCloseConfirmCallback parent;

    MarketPayConfirmCallback(MarketCloseConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(int position, int what) {
        switch (what) {
            case 0:
                // Set before the checks, so the state is 2 even when no payment starts.
                this.parent.closeListener.popup.roomActivity.quickPayState = 2;
                StatUploader.addTimedRecord(23009, false, "点击立即购买次数=1");
                // The item must be non-null, with a non-empty pidByType and a non-null payTypes.
                // payTypes[0] is read, so the array also needs one entry. Otherwise nothing is
                // paid.
                if (!(this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem == null || this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.pidByType == null || this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.pidByType.size() <= 0 || this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.payTypes == null)) {
                    // Any other pay type keeps state 2 and adds no extra stat.
                    switch (this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.payTypes[0]) {
                        case 86:
                            this.parent.closeListener.popup.roomActivity.quickPayState = 1;
                            StatUploader.addTimedRecord(23009, false, "sms点确定次数=1");
                            break;
                        case 99:
                            this.parent.closeListener.popup.roomActivity.quickPayState = 1;
                            StatUploader.addTimedRecord(23009, false, "e2p点确定=1");
                            break;
                        case 101:
                            this.parent.closeListener.popup.roomActivity.quickPayState = 1;
                            StatUploader.addTimedRecord(23009, false, "fortumo的网页弹出的次数=1");
                            break;
                    }
                    // Passes the first pay type, the product id stored for that type, the item
                    // name, and pid as text; for example, pid 12 becomes "12".
                    QuickPayUtils.payWithType(this.parent.closeListener.popup.roomActivity, this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.payTypes[0], this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.pidByType.get(this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.payTypes[0]), this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.name, new StringBuilder(String.valueOf(this.parent.closeListener.popup.roomActivity.roomNetwork.selectedPayItem.pid)).toString(), "");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
