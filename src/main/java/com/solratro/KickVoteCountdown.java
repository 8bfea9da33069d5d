/*
 * Timer for a KickVotePopup: each tick writes the whole seconds left into the popup's countdown
 * text, and the finish closes the popup.
 */
package com.solratro;

import android.os.CountDownTimer;

class KickVoteCountdown extends CountDownTimer {
    final KickVotePopup owner;
    
    KickVoteCountdown(KickVotePopup popup, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = popup;
    }

    @Override
    public void onFinish() {
        owner.close();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9500 ms left shows "9".
        owner.countdownText.setText(millisUntilFinished / 1000 + "");
    }
}
