/*
 * On Back, stops the wheel and drops the popup's lotteryView before closing the popup, then
 * consumes the event. Other keys return false, so they are handled elsewhere.
 */
package com.solratro;

import android.view.KeyEvent;
import android.view.View;

class LotteryKeyListener implements View.OnKeyListener {

    final ZhuanpanPop lotteryPopup;

    LotteryKeyListener(ZhuanpanPop lotteryPopup) {
        this.lotteryPopup = lotteryPopup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // Clearing flag before the reference is dropped lets the wheel see the stop.
                lotteryPopup.lotteryView.flag = false;
                lotteryPopup.lotteryView = null;
                lotteryPopup.close();
                return true;

            default:
                break;
        }
        return false;
    }
}
