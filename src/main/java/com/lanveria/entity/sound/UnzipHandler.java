/*
 * Finishes the unzip activity when a message's what is 35; all other messages only reach the base
 * Handler.
 */
package com.lanveria.entity.sound;

import android.os.Handler;
import android.os.Message;

class UnzipHandler extends Handler {
    final UnzipActivity activity;

    UnzipHandler(UnzipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 35) {
            activity.finish();
        }
    }
}
