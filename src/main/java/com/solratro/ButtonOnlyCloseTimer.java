/*
 * Countdown timer that closes its TopGuidePopupWindow once the given duration has elapsed. Its
 * ticks do nothing, so its only effect is scheduling that close.
 */
package com.solratro;

import android.os.CountDownTimer;

class ButtonOnlyCloseTimer extends CountDownTimer{

    final TopGuidePopupWindow popup;

    @SuppressWarnings("deprecation") ButtonOnlyCloseTimer(TopGuidePopupWindow popup, long millisInFuture,
            long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.popup = popup;
    }

    @Override
    public void onFinish()
    {
        popup.close();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {

    }

}
