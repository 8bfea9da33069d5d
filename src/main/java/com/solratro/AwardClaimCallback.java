/*
 * Turns the outcome of the registration-gift request started from NewGiftBagPopup into on-screen
 * feedback through LanveriaApp banners and popup messages. Failure paths show fixed localized
 * strings, except network errors in test mode, which show the raw message passed in. On success it
 * reads the popup's rewardStatus, set by RegGiftFetchTask.onThreadRun, to choose between a success
 * popup and an error banner.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class AwardClaimCallback implements TaskCallback {
    final NewGiftBagPopup popup;

    AwardClaimCallback(NewGiftBagPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAbort(String str) {

    }

    @Override
    public void onFailed() {
        LanveriaApp.getInstance().showBanner(
                LanveriaApp.getInstance().getString(R.string.fail));
    }

    @Override
    public void onJsonError(String str) {
        LanveriaApp.getInstance().showBanner(
                LanveriaApp.getInstance().getString(R.string.json_err));
    }

    @Override
    public void onNetWorkError(String str) {
        if (LanveriaApp.getInstance().isTestMode()) {
            LanveriaApp.getInstance().showBanner(str);
        } else {
            LanveriaApp.getInstance().showBanner(
                    LanveriaApp.getInstance().getString(R.string.net_error));
        }
    }

    @Override
    public void onSucceed() {
        // Only status 1 counts as a granted reward; any other parsed value, including the initial
        // 0, falls through to the banner.
        if (popup.rewardStatus == 1) {
            LanveriaApp.getInstance().showPopupMessage(popup.hallActivity.getString(R.string.giftbag_getreward_success_tips));
        } else {
            LanveriaApp.getInstance().showBanner(LanveriaApp.getInstance().getString(R.string.photo_pick_err));
        }
    }

    @Override
    public void onUserDefineError(int recode, String errParams) {
        LanveriaApp.getInstance().showBanner(
                LanveriaApp.getInstance().getString(R.string.net_error));
    }
}
