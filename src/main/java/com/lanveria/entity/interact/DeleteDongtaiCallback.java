/*
 * Receives the result of a dongtai delete request started by DeleteConfirmListener. Every error
 * path only shows the net_error toast and leaves the list as it is. Success sends message 3 to the
 * activity's handler with the saved row position in obj.
 */
package com.lanveria.entity.interact;

import android.os.Message;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class DeleteDongtaiCallback implements TaskCallback {

    final InteractDongtaiAdapter dongtaiAdapter;

    /**
     * A boxed copy of currentPosition, typed as Object because it goes straight into Message.obj.
     */
    private final Object position;

    DeleteDongtaiCallback(final InteractDongtaiAdapter dongtaiAdapter) {
        this.dongtaiAdapter = dongtaiAdapter;
        this.position = dongtaiAdapter.currentPosition;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onJsonError(String msg) {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onNetWorkError(String msg) {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
    }

    @Override
    public void onSucceed() {

        // The handler needs both fields: what selects the case and obj carries the row.
        Message msg = new Message();
        msg.what = 3;
        // The position is taken when the request is made, so a click on another row before the
        // reply does not change which row is removed.
        msg.obj = position;
        dongtaiAdapter.activity.getHandler().sendMessage(msg);

    }

    @Override
    public void onUserDefineError(int code, String msg) {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));

    }
}
