/*
 * Timer task that calls its StatsUploader's uploadStats on each run; start schedules it every 240
 * seconds.
 */
package com.lanveria.common.upload;

import java.util.TimerTask;

/**
 * The stats uploading task.
 */
class PeriodicUploadTask extends TimerTask {

    final StatsUploader owner;

    PeriodicUploadTask(StatsUploader uploader) {
        super();
        this.owner = uploader;
    }

    @Override
    public void run() {
        owner.uploadStats();
    }
}
