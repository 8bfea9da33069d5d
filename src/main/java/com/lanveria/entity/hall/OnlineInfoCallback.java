/*
 * Refreshes the hall's player count after the online-info task finishes, on success or failure.
 */
package com.lanveria.entity.hall;

import com.lanveria.TaskCallback;

class OnlineInfoCallback implements TaskCallback {
    final HallActivity activity;

    OnlineInfoCallback(HallActivity parenttable) {
        this.activity = parenttable;
    }

    public void onNetWorkError(String error) {
        this.activity.updatePlayerNum();
    }

    public void onJsonError(String error) {
        this.activity.updatePlayerNum();
    }

    /**
     * Abort is the one outcome that skips updatePlayerNum.
     */
    public void onAbort(String warn) {
    }

    public void onUserDefineError(int code, String error) {
        this.activity.updatePlayerNum();
    }

    public void onFailed() {
        this.activity.updatePlayerNum();
    }

    public void onSucceed() {
        this.activity.updatePlayerNum();
    }
}
