/*
 * Calls MessageSocket.readMessage in a loop on its own thread until kill clears the volatile
 * running flag; exceptions are swallowed so that one bad read does not end the loop.
 */
package com.message.socket;

class ReadThread extends Thread {
    final MessageSocket owner;
    private volatile boolean running = true;

    ReadThread(MessageSocket owner) {
        this.owner = owner;
    }

    public void kill() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                owner.readMessage();
            } catch (Exception e) {
                // errors are ignored so the read loop keeps running
            }
        }
    }
}
