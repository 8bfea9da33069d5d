/*
 * Handles the reply to a symbol bet on TigerPopup. Every failure path calls selectSymbol with the
 * old selectedIndex, so the picker returns to the previous symbol, and success commits pickedIndex
 * only when the machine state reports betResult 1.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class BetRestoreCallback implements TaskCallback {
    final TigerPopup tigerPopup;

    BetRestoreCallback(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onAbort(String message) {
        tigerPopup.selectSymbol(tigerPopup.selectedIndex);
    }

    @Override
    public void onFailed() {
        tigerPopup.selectSymbol(tigerPopup.selectedIndex);
    }

    @Override
    public void onJsonError(String message) {
        tigerPopup.selectSymbol(tigerPopup.selectedIndex);
    }

    @Override
    public void onNetWorkError(String message) {
        tigerPopup.selectSymbol(tigerPopup.selectedIndex);
    }

    @Override
    public void onSucceed() {
        // Result 1 commits pickedIndex and consumes the flag by setting it to -1. Any other result
        // is handled like a failure and restores the old selection.
        if (tigerPopup.machineState.betResult == 1) {
            tigerPopup.selectedIndex = tigerPopup.pickedIndex;
            tigerPopup.machineState.betResult = -1;
        } else {
            tigerPopup.selectSymbol(tigerPopup.selectedIndex);
        }
    }

    @Override
    public void onUserDefineError(int code, String message) {
        tigerPopup.selectSymbol(tigerPopup.selectedIndex);
    }
}
