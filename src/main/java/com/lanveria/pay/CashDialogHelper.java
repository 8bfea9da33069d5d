/*
 * Starts the two cash-related background tasks behind a tips screen: confirmCashMoney runs
 * PayOrderTask with a confirmation text and passes the caller's callback through, while
 * showCashMoneyPrompt runs UserFieldTask.
 */
package com.lanveria.pay;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;

/**
 * 提现辅助类
 */
public class CashDialogHelper {

    public void confirmCashMoney(Activity activity, TaskCallback callback) {
        TipsTaskLauncher.executeWithTips(activity, LanveriaApp.getApp().getString(R.string.comfirm_cash_money), false, new PayOrderTask(this, callback));
    }

    public void showCashMoneyPrompt(Activity activity) {
        // The null tips text means no message is passed, and UserFieldTask takes no callback, so
        // no one hears the outcome.
        TipsTaskLauncher.executeWithTips(activity, null, false, new UserFieldTask(this));
    }

}
