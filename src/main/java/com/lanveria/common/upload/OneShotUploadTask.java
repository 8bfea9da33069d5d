/*
 * Timer task that runs its StatsUploader's uploadStats once; scheduleUpload queues it after one
 * millisecond.
 */
package com.lanveria.common.upload;

import java.util.TimerTask;

class OneShotUploadTask extends TimerTask {

    final StatsUploader owner;

    OneShotUploadTask(StatsUploader uploader) {
        super();
        this.owner = uploader;
    }

    @Override
    public void run() {
        owner.uploadStats();
    }
}
