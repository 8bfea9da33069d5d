/*
 * On finish, re-enables the lever and redraws the most-win figure for the current bet. It then
 * schedules another auto spin if auto-play is on and betConfirmed is unset, or re-enables the
 * select button otherwise.
 */
package com.solratro;

import com.lanveria.entity.tigermachine.OnFinishListener;

class SpinEndListener implements OnFinishListener {
    final TigerPopup tigerPopup;

    SpinEndListener(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onFinish() {
        tigerPopup.leverView.setLeverEnabled(true);
        tigerPopup.updateMostWin(tigerPopup.currentBet);
        if (tigerPopup.autoPlayEnabled && !TigerPopup.betConfirmed) {
            tigerPopup.scheduleAutoSpin();
        } else {
            tigerPopup.selectButton.setEnabled(true);
        }
    }
}
