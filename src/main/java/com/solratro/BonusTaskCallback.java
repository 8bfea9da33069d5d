/*
 * Reacts to the bonus request on TigerPopup. Every failure path calls notifyBonus(false). Success
 * posts a BonusMessage with delay argument 1000, but only while the static TigerPopup.betConfirmed
 * flag is set.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class BonusTaskCallback implements TaskCallback {
    final TigerPopup tigerPopup;

    BonusTaskCallback(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onAbort(String message) {
        tigerPopup.notifyBonus(false);
    }

    @Override
    public void onFailed() {
        tigerPopup.notifyBonus(false);
    }

    @Override
    public void onJsonError(String message) {
        tigerPopup.notifyBonus(false);
    }

    @Override
    public void onNetWorkError(String message) {
        tigerPopup.notifyBonus(false);
    }

    @Override
    public void onSucceed() {
        // Without a confirmed bet, a success calls neither notifyBonus(true) nor
        // notifyBonus(false).
        if (TigerPopup.betConfirmed) {
            new BonusMessage(this, 6963, null).post(1000);
        }
    }

    @Override
    public void onUserDefineError(int code, String message) {
        tigerPopup.notifyBonus(false);
    }
}
