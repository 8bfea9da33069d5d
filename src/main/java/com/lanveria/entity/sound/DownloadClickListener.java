/*
 * Positive-button action of the confirmation dialog that DownloadResultHandler shows for network
 * type 1: it starts the download through the handler's SoundPoolManager, using the url and type
 * captured at construction.
 */
package com.lanveria.entity.sound;

import android.content.Context;
import android.content.DialogInterface;

import com.lanveria.common.upload.StatUploader;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final DownloadResultHandler owner;
    private final Context context;
    private final String url;
    private final int downloadType;

    DownloadClickListener(DownloadResultHandler owner, Context context, String url, int downloadType) {
        this.owner = owner;
        this.context = context;
        this.url = url;
        this.downloadType = downloadType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定
        owner.owner.startDownload(context, url, downloadType);
        // Runs after startDownload returns, whatever that call decided.
        StatUploader.endTimedRecord(11006, false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
