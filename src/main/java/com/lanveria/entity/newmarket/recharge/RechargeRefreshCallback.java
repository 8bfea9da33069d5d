/*
 * Runs when the loading task started in onCreate succeeds, and redraws both balances: getMmoney
 * into money_lay and getCoin into coin_lay, the same pair init draws first. Every failure callback
 * is empty, so on error the balances drawn in init stay on screen.
 */
package com.lanveria.entity.newmarket.recharge;

import android.widget.LinearLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.message.MessageManager;

class RechargeRefreshCallback implements TaskCallback {

    final NewMarketActivityFb activity;

    RechargeRefreshCallback(NewMarketActivityFb activity) {
        this.activity = activity;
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
        PriceUtil.showBalance(MessageManager.getInstance().getMmoney(), activity,
                (LinearLayout) activity.findViewById(R.id.money_lay));
        PriceUtil.showBalance(MessageManager.getInstance().getCoin(), activity,
                (LinearLayout) activity.findViewById(R.id.coin_lay));
    }

    @Override
    public void onUserDefineError(int errorCode, String errorInfo) {
    }

}
