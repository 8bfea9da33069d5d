/*
 * Reacts to the hall login task; only success has an effect, and every error callback is empty.
 */
package com.lanveria.entity.hall;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

class HallLoginCallback implements TaskCallback {
    final HallActivity activity;

    HallLoginCallback(HallActivity parenttable) {
        this.activity = parenttable;
    }

    public void onNetWorkError(String error) {
    }

    public void onJsonError(String error) {
    }

    public void onAbort(String warn) {
    }

    public void onUserDefineError(int code, String error) {
    }

    public void onFailed() {
    }

    public void onSucceed() {
        // Set only here on success; no callback in this class clears it.
        LanveriaApp.getInstance().isNetworkReady = true;
        this.activity.checkBankruptcy();
        // The tip is only made visible here, never hidden, so a zero count leaves it as it was.
        if (MessageManager.getInstance().getUnreadCount() > 0) {
            this.activity.menuMsgTips.setVisibility(View.VISIBLE);
        }
    }
}
