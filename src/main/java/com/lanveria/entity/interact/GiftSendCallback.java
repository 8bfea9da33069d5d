/*
 * Reports the result of a gift or money send and posts follow-up messages to the activity's
 * handler. JSON errors show sendmoney_info_fail, and the other failures show network_err. The
 * caller sets pendingPosition and actionType before the reply comes back.
 */
package com.lanveria.entity.interact;

import android.os.Message;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class GiftSendCallback implements TaskCallback {
    final InteractActivity activity;
    int pendingPosition;//待处理的列表项位置
    /**
     * Starts at 1. Only the values 1 and "anything else" are told apart in onSucceed.
     */
    int actionType;

    GiftSendCallback(final InteractActivity activity) {
        this.activity = activity;
        pendingPosition = -1;
        actionType = 1;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.network_err));
    }

    @Override
    public void onJsonError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.sendmoney_info_fail));
    }

    @Override
    public void onNetWorkError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.network_err));
    }

    @Override
    public void onSucceed() {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.sendmoney_info_success));
        Message msg = new Message();
        // With actionType 1, message 2 is sent with obj -1. Message 9 with pendingPosition follows
        // only when a dongtai adapter exists and has at least one item.
        if (actionType == 1) {
            msg.what = 2;
            msg.obj = -1;
            activity.handler.sendMessage(msg);
            if (activity.dongtaiAdapter != null && activity.dongtaiAdapter.items.size() > 0) {
                // A new Message is needed because the first one is already queued in the handler,
                // and one instance cannot be sent twice.
                msg = new Message();
                msg.what = 9;
                msg.obj = pendingPosition;
                activity.handler.sendMessage(msg);
            }
        } else {
            // Any actionType other than 1 sends only message 8 with pendingPosition.
            msg.what = 8;
            msg.obj = pendingPosition;
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onUserDefineError(int code, String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.network_err));
    }
}
