/*
 * Applies the result of the daily-login claim started from DailyLoginPopup. On success it reads
 * claimResult and rewardAmount from the popup, adds the reward to the balance in MessageManager,
 * refreshes the hall and marks today's cell as claimed. Every other outcome only shows a banner.
 * It relies on the popup's setValues having filled rewardAmount, todayLabel and todayCell, and on
 * parseResponse having set claimResult before dispatch.
 */
package com.solratro;

import android.graphics.Color;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.DigitUtils;
import com.lanveria.message.MessageManager;

class DailyLoginClaimCallback implements TaskCallback {


    final DailyLoginPopup dailyLoginPopup;

    DailyLoginClaimCallback(DailyLoginPopup dailyLoginPopup) {
        this.dailyLoginPopup = dailyLoginPopup;
    }

    @Override
    public void onSucceed() {
        // claimResult is written by parseResponse during the request; 1 is the only value handled
        // as a granted claim, and any other value shows the error banner.
        if (dailyLoginPopup.claimResult == 1) {
            MessageManager.getInstance().setCount(1);
            // rewardAmount holds the text after the last "+" of today's dayChips entry, so "+500"
            // arrives here as "500".
            long i = DigitUtils.extractLong(dailyLoginPopup.rewardAmount);
            if(i>0){
                LanveriaApp.getInstance().showRewardToast(i+dailyLoginPopup.hallActivity.getString(R.string.youxibi));
            }
            // The balance is rewritten even when the reward is 0, and before refreshMoney, so the
            // hall reads the new total.
            MessageManager.getInstance().setMoney(i+ MessageManager.getInstance().getMmoney());
            dailyLoginPopup.hallActivity.refreshMoney();
            // The bankruptcy check runs after the balance change, so it sees the credited amount.
            dailyLoginPopup.hallActivity.checkBankruptcy();
            dailyLoginPopup.todayLabel.setText(R.string.got_prize);
            dailyLoginPopup.todayLabel.setTextColor(Color.parseColor("#D8D8D8"));
            // todayCell exists only if addDayCell ran, which needs at least 10 dayChips entries.
            if(dailyLoginPopup.todayCell!=null){
                dailyLoginPopup.todayCell.setEnabled(false);
            }
        } else {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.photo_pick_err));
        }
    }

    @Override
    public void onFailed() {
        LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.fail));
    }

    @Override
    public void onAbort(String reason) {
    }

    @Override
    public void onUserDefineError(int i, String s) {
        LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onNetWorkError(String stackTrace) {
        // In test mode the raw stack trace is shown in place of the generic network message.
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(stackTrace);
        } else {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    @Override
    public void onJsonError(String msg) {
        LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.json_err));
    }

}
