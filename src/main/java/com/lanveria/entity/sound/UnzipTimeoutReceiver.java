/*
 * On the unzip-timeout broadcast action, finishes the unzip activity and has FileUtils rename the
 * zip at contentDir plus currentFileName; other actions are ignored.
 */
package com.lanveria.entity.sound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnzipTimeoutReceiver extends BroadcastReceiver {
    final UnzipActivity activity;

    UnzipTimeoutReceiver(UnzipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.lanveria.sina.soundpoolzip.unziptimeout")){
            activity.finish();
            FileUtils.getInstance().renameZipFile(DownloadConfig.contentDir + DownloadConfig.currentFileName);
        }
    }
}
