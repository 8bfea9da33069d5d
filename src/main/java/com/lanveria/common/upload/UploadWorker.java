package com.lanveria.common.upload;

/**
 * Writes each batch StatUploader hands over to the database, on its own thread. StatUploader sets
 * flushing and notifies this thread; flushToDatabase clears flushing again.
 */
class UploadWorker extends Thread {

    UploadWorker() {
        super("UploadWorker");
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                while (!StatUploader.flushing) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            StatUploader.flushToDatabase();
        }
    }
}
