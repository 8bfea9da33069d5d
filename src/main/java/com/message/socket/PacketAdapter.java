/*
 * Supplies extra header bytes that MessageSocket reads ahead of each packet.
 */
package com.message.socket;

public interface PacketAdapter {
    int getHeaderLength();

    byte[] getHeaderBytes();

    void onHeaderConsumed();

    void onPacket(Packet packet);
}
