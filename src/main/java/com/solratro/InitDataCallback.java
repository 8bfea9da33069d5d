/*
 * Handles TigerPopup's initial data request. Every failure path shows a data-failed toast and
 * calls setLoadingState(true), which is the same call success makes first. On success it restores
 * the last lucky symbol, copies the bet multipliers and recharge limits, builds the bet amount
 * list from the multiplier keys, chooses a starting bet, and, when restoring state, turns
 * auto-play back on and schedules a spin.
 */
package com.solratro;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;

import java.util.ArrayList;

class InitDataCallback implements TaskCallback {
    final TigerPopup tigerPopup;

    InitDataCallback(TigerPopup popup) {
        tigerPopup = popup;
    }

    @Override
    public void onAbort(String message) {
        LanveriaApp.getInstance().showToast(tigerPopup.roomActivity.getString(R.string.get_data_failed));
        tigerPopup.setLoadingState(true);
    }

    @Override
    public void onFailed() {
        LanveriaApp.getInstance().showToast(tigerPopup.roomActivity.getString(R.string.get_data_failed));
        tigerPopup.setLoadingState(true);
    }

    @Override
    public void onJsonError(String message) {
        LanveriaApp.getInstance().showToast(tigerPopup.roomActivity.getString(R.string.get_data_failed));
        tigerPopup.setLoadingState(true);
    }

    @Override
    public void onNetWorkError(String message) {
        LanveriaApp.getInstance().showToast(tigerPopup.roomActivity.getString(R.string.get_data_failed));
        tigerPopup.setLoadingState(true);
    }

    @Override
    public void onSucceed() {
        tigerPopup.betPlaced = true;
        tigerPopup.setLoadingState(true);
        String lastResult = tigerPopup.machineState.getLuckyIcon();
        if (lastResult != null) {
            // A negative parse result is ignored, which leaves the current symbol selection
            // unchanged.
            int resultIndex = tigerPopup.machineState.parseLuckyIcon(lastResult);
            if (resultIndex >= 0) {
                tigerPopup.selectSymbol(resultIndex);
                tigerPopup.selectedIndex = resultIndex;
            }
        }
        tigerPopup.prizeMultipliers = tigerPopup.machineState.getBets();
        tigerPopup.rechargeRequirements = tigerPopup.machineState.getLimits();
        if (tigerPopup.prizeMultipliers != null) {
            // The list follows the key iteration order of the map returned by getBets, and the
            // tiered choice below picks amounts by position in that order.
            tigerPopup.betAmounts = new ArrayList();
            for (String key : tigerPopup.prizeMultipliers.keySet()) {
                tigerPopup.betAmounts.add(Integer.valueOf(NumberUtil.getInt(key)));
            }
        }
        int betAmount;
        // A restored popup reuses MessageManager.savedBetAmount whatever the balance is.
        if (tigerPopup.restoredState) {
            betAmount = MessageManager.getInstance().savedBetAmount;
        } else if (tigerPopup.betAmounts != null) {
            long playerCoins;
            // Inside a room the room balance decides the tier; elsewhere the main balance does.
            if (RoomState.getInstance().isInRoom()) {
                playerCoins = MessageManager.getInstance().getRoomMoney();
            } else {
                playerCoins = MessageManager.getInstance().getMmoney();
            }
            // Tiers: under 1,000,000 coins takes the first amount, under 5,000,000 the second, and
            // anything else the third. A list too short for its tier falls through; for example,
            // 3,000,000 coins with a single amount fails the second and third checks and ends with
            // 0.
            if (playerCoins < 1000000 && tigerPopup.betAmounts.size() >= 1) {
                betAmount = tigerPopup.betAmounts.get(0);
            } else if (playerCoins < 5000000 && tigerPopup.betAmounts.size() >= 2) {
                betAmount = tigerPopup.betAmounts.get(1);
            } else if (tigerPopup.betAmounts.size() >= 3) {
                betAmount = tigerPopup.betAmounts.get(2);
            } else {
                betAmount = 0;
            }
        } else {
            betAmount = 0;
        }
        tigerPopup.setBetAmount(betAmount);
        // Auto-play is restored only after setBetAmount, so the amount is in place before the spin
        // is scheduled.
        if (tigerPopup.restoredState) {
            tigerPopup.autoPlayEnabled = true;
            tigerPopup.checkMark.setVisibility(View.VISIBLE);
            tigerPopup.scheduleAutoSpin();
        }
    }

    @Override
    public void onUserDefineError(int code, String message) {
        LanveriaApp.getInstance().showToast(tigerPopup.roomActivity.getString(R.string.get_data_failed));
        tigerPopup.setLoadingState(true);
    }
}
