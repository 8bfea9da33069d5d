/*
 * Callback run after an order succeeds. It records an order stat when the hosting activity reports
 * exitMode 2 and shows a wait message for 3000 ms. It then starts the purchase through the
 * manager, using the order id stored in MessageManager and the price given at construction. All
 * failure callbacks are empty.
 */
package com.lanveria.pay;

import android.view.WindowManager;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

class PurchaseCallback implements TaskCallback {
    private final String price;
    final PayMentsManager manager;

    PurchaseCallback(PayMentsManager paymentsManager, String str) {
        manager = paymentsManager;
        price = str;
    }

    public void onAbort(String str) {
    }

    public void onFailed() {
    }

    public void onJsonError(String str) {
    }

    public void onNetWorkError(String str) {
    }

    /**
     * exitMode is read from whichever activity type hosts the manager; any other activity counts
     * as 0.
     */
    public void onSucceed() {
        int i;
        int j;
        if (manager.activity instanceof MarketActivityFb) {
            j = ((MarketActivityFb) manager.activity).exitMode;
            i = j;
        } else {
            i = 0;
        }
        // A MarketActivityFb with exitMode 2 logs record 23004; otherwise a RoomActivity with
        // exitMode 2 logs 23009, so at most one record is added per success.
        if (i == 2) {
            StatUploader.addTimedRecord(23004, false, "下单次数=1");
        } else {
            int k = 0;
            if (manager.activity instanceof RoomActivity) {
                k = ((RoomActivity) manager.activity).exitMode;
            }
            if (k == 2) {
                StatUploader.addTimedRecord(23009, false, "下单次数=1");
            }
        }
        // The wait message is shown before the purchase call, so it appears even if that call
        // throws.
        LanveriaApp.getApp().showPopupMessage(manager.activity.getString(R.string.waittominutes), 3000);
        AppLog.logDebugMessage(this, "showAlertWindow orderid:"
                + MessageManager.getInstance().getOrderId());
        AppLog.logDebugMessage(this, "showAlertWindow price:" + price);
        // A BadTokenException from the purchase call is caught and the callback just returns, with
        // no retry and no message.
        try {
            manager.e2p.purchase(MessageManager.getInstance().getOrderId(),
                    MessageManager.getInstance().getOrderId(), price);
            return;
        } catch (WindowManager.BadTokenException badtokenexception) {
            return;
        }
    }

    public void onUserDefineError(int i, String str) {
    }
}
