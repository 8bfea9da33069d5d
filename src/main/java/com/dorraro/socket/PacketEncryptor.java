/*
 * Packet adapter that stamps length fields into the front of each outgoing packet. While a
 * handshake is pending, the first send copies the app's data block into the packet head, with the
 * account type written into that block's bytes 13 and 14, then clears the flag; resetHandshake
 * re-arms it.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;

public class PacketEncryptor implements PacketAdapter {
    private static final int SUB_VERSION = 2;
    final CommandSender roomSocket;
    private byte[] keyBytes;
    private boolean pendingHandshake;

    public PacketEncryptor(CommandSender cmdSender) {
        this.roomSocket = cmdSender;
        this.keyBytes = new byte[2];
        this.pendingHandshake = true;
    }

    /**
     * Returns the head size: the app data length plus 2 while the handshake is pending and data
     * exists, otherwise 2.
     */
    public int nextSeq() {
        if (this.pendingHandshake) {
            byte[] bData = LanveriaApp.getInstance().getData();
            if (bData != null && bData.length > 0) {
                return bData.length + 2;
            }
        }
        return 2;
    }

    public byte[] getHeadBuffer() {
        return this.keyBytes;
    }

    public void onHeadConsumed() {
    }

    public void resetHandshake() {
        this.pendingHandshake = true;
    }

    public void onPacketSend(Packet packet) {
        byte[] body = packet.getBuffer();
        int total = packet.getLength();
        if (this.pendingHandshake) {
            byte[] bData = LanveriaApp.getInstance().getData();
            ByteUtils.writeShortAt(bData, 13, (short) LanveriaApp.getInstance().getAccountType());
            this.pendingHandshake = false;
            System.arraycopy(bData, 0, body, 0, bData.length);
            // The two bytes after the data block get the total minus the block and this 2-byte
            // field, then bytes 0 and 1 get the full total, overwriting the block's first two
            // bytes. Example: block 20, total 100 gives 78 and 100.
            writeLengthAt(body, bData.length, total - bData.length - 2);
            writeLengthAt(body, 0, total);
            return;
        }
        writeLengthAt(body, 0, total);
    }

    /**
     * Big-endian, low 16 bits only: 300 is written as 1 then 44.
     */
    public void writeLengthAt(byte[] buffer, int id, int length) {
        short length2 = (short) length;
        buffer[id + 0] = (byte) ((length2 >>> 8) & 255);
        buffer[id + 1] = (byte) ((length2 >>> 0) & 255);
    }
}
