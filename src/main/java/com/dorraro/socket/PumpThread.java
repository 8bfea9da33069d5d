/*
 * Background loop that calls the owner's readPacket repeatedly until kill is called.
 */
package com.dorraro.socket;

class PumpThread extends Thread {
    final ConnectionManager owner;

    /**
     * Volatile so kill from another thread is seen; the loop exits only after the current
     * readPacket returns.
     */
    private volatile boolean running;

    PumpThread(ConnectionManager thiz) {
        this.owner = thiz;
        this.running = true;
    }

    @Override
    public void run() {
        while (running) {
            owner.readPacket();
        }
    }

    public void kill() {
        running = false;
    }
}
