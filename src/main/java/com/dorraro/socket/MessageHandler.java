/*
 * Runs on the given Looper and turns message codes 1 to 7 into calls on the owning
 * ConnectionManager, so each connection step posted from any thread runs on that looper's thread
 * in queue order. Codes 2 and 4 carry their argument in msg.obj; unknown codes are ignored.
 */
package com.dorraro.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {

    public static final int MSG_TYPE_1 = 1;
    public static final int MSG_TYPE_2 = 2;
    public static final int MSG_TYPE_3 = 3;
    public static final int MSG_TYPE_4 = 4;
    public static final int MSG_TYPE_5 = 5;
    public static final int MSG_TYPE_6 = 6;
    public static final int MSG_TYPE_7 = 7;

    final ConnectionManager owner;

    public MessageHandler(ConnectionManager em, Looper looper) {
        super(looper);
        this.owner = em;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TYPE_1: {
                owner.handleOpen();
                break;
            }
            case MSG_TYPE_2: {
                // obj must be an Integer: null fails on unboxing and any other type fails the
                // cast.
                int reason = (Integer)msg.obj;
                owner.shutdown(reason);
                break;
            }
            case MSG_TYPE_3: {
                owner.handleConnect();
                break;
            }
            case MSG_TYPE_4: {
                // obj must be the Packet to write; any other type fails the cast.
                Packet packet = (Packet)msg.obj;
                owner.writePacket(packet);
                break;
            }
            case MSG_TYPE_5: {
                owner.sendHeartbeat();
                break;
            }
            case MSG_TYPE_6: {
                owner.handleIdle();
                break;
            }
            case MSG_TYPE_7: {
                owner.notifyFailed();
                break;
            }
            default:
                break;
        }
        // Called after dispatch for every code; Handler's own handleMessage does nothing.
        super.handleMessage(msg);
    }
}
