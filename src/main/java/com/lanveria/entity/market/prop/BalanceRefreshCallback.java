/*
 * A task callback that reacts only to success. On success it redraws the money and coin figures on
 * the market screen from MessageManager's current values. Every other outcome is ignored.
 */
package com.lanveria.entity.market.prop;

import android.widget.LinearLayout;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.message.MessageManager;

class BalanceRefreshCallback implements TaskCallback {
    final MarketActivityFb activity;

    BalanceRefreshCallback(MarketActivityFb activity) {
        this.activity = activity;
    }

    public void onAbort(String errMsg) {
    }

    public void onFailed() {
    }

    public void onJsonError(String errMsg) {
    }

    public void onNetWorkError(String errMsg) {
    }

    public void onSucceed() {
        // PriceUtil draws each figure into its own LinearLayout: money into money_lay and coin
        // into coin_lay. Both lookups run against the activity's current content view.
        PriceUtil.showNumber(MessageManager.getInstance().getMmoney(), this.activity,
                (LinearLayout) this.activity
                        .findViewById(R.id.money_lay));
        PriceUtil.showNumber(MessageManager.getInstance().getCoin(), this.activity,
                (LinearLayout) this.activity
                        .findViewById(R.id.coin_lay));
    }

    public void onUserDefineError(int flag, String errMsg) {
    }
}
