package billing.lib;

/**
 * Waits for a payment: await returns when the time is up, or earlier once reset (a result came)
 * or released (stopped). Paused time does not count.
 */
public class DelayTimer {

    private long remaining;
    private long startedAt;
    private boolean paused;
    private boolean done;

    public DelayTimer(long millis) {
        remaining = millis;
        startedAt = System.currentTimeMillis();
    }

    public synchronized void await() throws InterruptedException {
        while (!done) {
            if (paused) {
                wait();
                continue;
            }
            long left = remaining - (System.currentTimeMillis() - startedAt);
            if (left <= 0) {
                return;
            }
            wait(left);
        }
    }

    public synchronized void pause() {
        if (!paused) {
            remaining -= System.currentTimeMillis() - startedAt;
            paused = true;
        }
    }

    public synchronized void resume() {
        if (paused) {
            startedAt = System.currentTimeMillis();
            paused = false;
            notifyAll();
        }
    }

    /** a result came: the wait ends */
    public synchronized void reset() {
        done = true;
        notifyAll();
    }

    public synchronized void release() {
        done = true;
        notifyAll();
    }
}
