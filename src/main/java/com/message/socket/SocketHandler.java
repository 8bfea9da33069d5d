/*
 * Runs MessageSocket's work on the handler thread, one message at a time. Each what code maps to
 * one owner method, so posts from any thread run in queue order. MSG_CLOSE carries a boxed Integer
 * flag and MSG_SEND carries the Packet in obj; any other code only reaches the base handleMessage.
 */
package com.message.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SocketHandler extends Handler {
    public static final int MSG_UNUSED = 7;
    public static final int MSG_OPEN = 1;
    public static final int MSG_CLOSE = 2;
    public static final int MSG_CONNECT = 3;
    public static final int MSG_IDLE_CHECK = 6;
    public static final int MSG_HEARTBEAT = 5;
    public static final int MSG_SEND = 4;

    final MessageSocket owner;

    public SocketHandler(MessageSocket owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_IDLE_CHECK:
                owner.checkIdle();
                break;
            case MSG_CONNECT:
                owner.tryConnect();
                break;
            case MSG_OPEN:
                owner.restartConnection();
                break;
            case MSG_CLOSE:
                // Unboxing here expects every MSG_CLOSE to carry an Integer, as postClose
                // provides.
                int closeFlag = (Integer) msg.obj;
                owner.closeWithFlag(closeFlag);
                break;
            case MSG_HEARTBEAT:
                owner.sendKeepAlive();
                break;
            case MSG_SEND:
                Packet packet = (Packet) msg.obj;
                owner.writePacket(packet);
                break;
        }
        super.handleMessage(msg);
    }
}
