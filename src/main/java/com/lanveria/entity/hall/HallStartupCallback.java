/*
 * Handles the result of the hall startup task. Each of the five failure callbacks shows the
 * net_error banner only in test mode, so outside it failures are silent. onSucceed runs three
 * independent checks in order, the first-login popup, the gift popup and the gift-pack purchase,
 * so more than one can fire on the same success.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.giftpacks.GiftPackManager;
import com.lanveria.message.MessageManager;

class HallStartupCallback implements TaskCallback {
    final HallActivity activity;

    HallStartupCallback(HallActivity parenttable) {
        this.activity = parenttable;
    }

    public void onNetWorkError(String error) {
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    public void onJsonError(String error) {
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    public void onAbort(String warn) {
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    public void onUserDefineError(int code, String error) {
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    public void onFailed() {
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    public void onSucceed() {
        // The first-login popup is queued only when pendingRoomId is 0 and the popup state is 0.
        // Setting the state to 1 keeps it from repeating.
        if (this.activity.pendingRoomId == 0 && MessageManager.getInstance().getPopupState() == 0) {
            this.activity.removePopupId(HallActivity.POPUP_HALL_133);
            // FirstLoginPopupMsg.onMsg ignores both the id and the empty payload and always opens
            // popup 133.
            new FirstLoginPopupMsg(this, HallActivity.POPUP_HALL_133, "").post();
            MessageManager.getInstance().setPopupState(1);
            BitmapCache.putBoolean("do_not_share:boolean", false);
        }
        if (this.activity.pendingRoomFlags == 1) {
            this.activity.removePopupId(200);
            new GiftPopupMsg(this, 200, "").post();
            // This also sets the state to 1, so after a gift popup a later success skips the
            // first-login branch, just as it does after that branch has run.
            MessageManager.getInstance().setPopupState(1);
        }
        if (this.activity.gameData.getIsFirstLogin() == 0 && !this.activity.gameData.giftPackShown && this.activity.gameData.getPopupState() == 1 && this.activity.gameData.getPayCount() == 0) {
            // Created on first need and kept on the activity, so later successes reuse the same
            // manager.
            if (this.activity.giftPackManager == null) {
                this.activity.giftPackManager = new GiftPackManager(this.activity);
            }
            // The loaded goods go to HallQuickPayCallback, which picks popup 194 or 196 by
            // pendingRoomId.
            this.activity.giftPackManager.purchase(new HallQuickPayCallback(this.activity));
        }
    }
}
