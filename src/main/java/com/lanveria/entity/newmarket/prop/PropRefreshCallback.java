/*
 * Callback for the refresh started from the prop confirm dialog. On success it redraws the coin
 * balance into money_lay of the activity, which it reaches through the listener's handler and
 * adapter. Every failure callback is empty, so the shown balance stays as it was.
 */
package com.lanveria.entity.newmarket.prop;

import android.widget.LinearLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.message.MessageManager;

class PropRefreshCallback implements TaskCallback {

    final PropConfirmDialogListener callbackContext;

    PropRefreshCallback(PropConfirmDialogListener callbackContext) {
        this.callbackContext = callbackContext;
    }

    @Override
    public void onAbort(String errorInfo) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onJsonError(String errorInfo) {
    }

    @Override
    public void onNetWorkError(String errorInfo) {
    }

    @Override
    public void onSucceed() {
        // In this screen money_lay gets getCoin, whereas the recharge screen fills money_lay with
        // getMmoney and puts coins in coin_lay.
        PriceUtil.showBalance(MessageManager.getInstance().getCoin(),
                callbackContext.handler.adapter.activity,
                (LinearLayout) callbackContext.handler.adapter.activity
                        .findViewById(R.id.money_lay));
    }

    @Override
    public void onUserDefineError(int errorCode, String errorInfo) {
    }

}
