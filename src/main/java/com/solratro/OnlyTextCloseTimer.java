/*
 * Countdown timer for the text-only TopGuidePopupWindow. It closes the popup once its time, which
 * is at least 3000 ms, has elapsed; its ticks do nothing.
 */
package com.solratro;

import android.os.CountDownTimer;

class OnlyTextCloseTimer extends CountDownTimer{

    final TopGuidePopupWindow popup;

    @SuppressWarnings("deprecation") OnlyTextCloseTimer(TopGuidePopupWindow popup, long millisInFuture,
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
