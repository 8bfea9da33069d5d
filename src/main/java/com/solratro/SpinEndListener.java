package com.solratro;

import com.lanveria.entity.tigermachine.LightAnimationListener;

/**
 * After the win lights finish, re-enables the lever and either queues the next auto spin or
 * unlocks symbol selection.
 */
class SpinEndListener implements LightAnimationListener {
    final TigerPopup tigerPopup;

    SpinEndListener(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onLightAnimationEnd() {
        tigerPopup.leverView.setPullEnabled(true);
        tigerPopup.updateMostWin(tigerPopup.currentBet);
        // Auto play continues only while betConfirmed is false; otherwise control returns to the
        // player.
        if (tigerPopup.autoPlayEnabled && !TigerPopup.betConfirmed) {
            tigerPopup.scheduleAutoSpin();
        } else {
            tigerPopup.selectButton.setEnabled(true);
        }
    }
}
