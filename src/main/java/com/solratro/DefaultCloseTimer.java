/*
 * Countdown timer that closes the given TopGuidePopupWindow when it finishes, and ignores its
 * ticks. A type 1 popup with no positive time uses it with 3000 ms.
 */
package com.solratro;

import android.os.CountDownTimer;

class DefaultCloseTimer extends CountDownTimer{

    final TopGuidePopupWindow popup;

    DefaultCloseTimer(TopGuidePopupWindow popup, long millisInFuture, long countDownInterval)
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
