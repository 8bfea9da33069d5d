/*
 * Timer that closes its KickResultPopup when it runs out; ticks are ignored, so nothing changes on
 * screen while it runs.
 */
package com.solratro;

import android.os.CountDownTimer;

class KickResultCountdown extends CountDownTimer {
    final KickResultPopup owner;
    
    KickResultCountdown(KickResultPopup popup, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = popup;
    }

    @Override
    public void onFinish() {
        owner.close();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
