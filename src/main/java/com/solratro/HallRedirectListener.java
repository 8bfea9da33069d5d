/*
 * Handles button clicks on the network-error popup that LotteryCallback opens. Button 0 starts
 * HallActivity from the lottery popup's host activity. Any other button id does nothing.
 */
package com.solratro;

import android.content.Intent;

import com.lanveria.common.ClickCallback;
import com.lanveria.entity.hall.HallActivity;

class HallRedirectListener implements ClickCallback {

    final LotteryCallback parentCallback;

    HallRedirectListener(LotteryCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(int popupId, int buttonId) {
        if (buttonId == 0) {
            Intent intentSC = new Intent(parentCallback.lotteryPopup.hostActivity,
                    HallActivity.class);
            parentCallback.lotteryPopup.hostActivity.startActivity(intentSC);
        }
    }
}
