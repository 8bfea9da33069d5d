/*
 * Worker thread for DownloadTask.sendAsync: runs executeRequest off the main thread, then posts
 * the response to the given Handler through a ResultNotifier.
 */
package billing.lib;

import android.os.Handler;

class RequestThread extends Thread {
    final DownloadTask owner;
    final DownloadRequest request;
    final Handler handler;

    RequestThread(DownloadTask owner, DownloadRequest request, Handler handler) {
        this.owner = owner;
        this.request = request;
        this.handler = handler;
    }

    public void run() {
        DownloadResponse res = this.owner.executeRequest(this.request);
        handler.post(new ResultNotifier(this, res));
    }
}
