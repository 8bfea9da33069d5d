/*
 * Runs when the pay-item load started in onCreate succeeds. It gives PayManager's items to the
 * activity's option panel, then selects the default tab unless PayOptionController remembers an
 * earlier choice. These are the same steps onCreate takes when the items are already held; every
 * failure callback does nothing.
 */
package com.lanveria.entity.newmarket.recharge;

import com.lanveria.TaskCallback;
import com.lanveria.message.PayManager;

class RechargePayTypeCallback implements TaskCallback {
    
    final NewMarketActivityFb activity;
    
    RechargePayTypeCallback(NewMarketActivityFb activity) {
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
        activity.propPanel.setOptions(PayManager.getInstance().getPayItems());

        if (!PayOptionController.hasLastSelection()) {
            activity.selectDefaultTab();
        }
    }

    @Override
    public void onUserDefineError(int errorCode, String errorInfo) {
    }

}
