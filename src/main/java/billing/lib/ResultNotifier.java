/*
 * Runnable posted to the main-thread Handler that passes one finished response to the owning
 * task's onResult.
 */
package billing.lib;

class ResultNotifier implements Runnable {
    final RequestThread thread;
    final DownloadResponse result;

    ResultNotifier(RequestThread requestThread, DownloadResponse result) {
        this.thread = requestThread;
        this.result = result;
    }

    public void run() {
        this.thread.owner.onResult(this.result);
    }
}
