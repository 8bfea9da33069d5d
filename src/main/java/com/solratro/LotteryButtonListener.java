/*
 * Starts one lottery spin. The click disables the button and restarts the wheel animation, then
 * requests the reward through a fresh LotteryCallback, which decides whether to re-enable the
 * button.
 */
package com.solratro;

import android.view.View;

import com.lanveria.message.MessageManager;

class LotteryButtonListener implements View.OnClickListener {

    final ZhuanpanPop lotteryPopup;

    LotteryButtonListener(ZhuanpanPop lotteryPopup) {
        this.lotteryPopup = lotteryPopup;
    }

    @Override
    public void onClick(View v) {
        lotteryPopup.choujiang_anniu.setEnabled(false);
        lotteryPopup.lotteryView.stopRotate();
        lotteryPopup.lotteryView.startRotate();
        lotteryPopup.lotteryView.initParams();
        // Cleared before the request so a gift from an earlier spin is not taken as this spin's
        // result.
        MessageManager.getInstance().lotteryPrizeId = null;
        lotteryPopup.huodongManager.gethuodongReWardData(new LotteryCallback(lotteryPopup),
                lotteryPopup.huodongId, lotteryPopup.isLottery, lotteryPopup.actType);
    }
}
