/*
 * Callbacks through which MessageSocket reports connection state, retries and received packets.
 */
package com.message.socket;

public interface SocketListener {
    void onConnected();

    void onLogTimeout();

    void onServerPacket(int cmd, Packet packet);

    void onNotice(String msg);

    void onRetry(int tryCount);

    void onFailed();

    void onStatus(int status);
}
