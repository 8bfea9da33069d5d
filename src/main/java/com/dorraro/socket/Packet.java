/*
 * Builds and parses binary socket messages in a growable byte array with one cursor, handed out
 * and returned through a synchronized pool. An outgoing packet starts with initHeader (13-byte
 * header) or initShortHeader (9-byte header), appends fields through the codec, then sealPacket or
 * sealShortPacket writes its length, runs BufferCipher over the body and stores the cipher result
 * in byte 8. An incoming packet needs setBodyLength as its read limit, and checkAndInflate
 * decrypts and inflates the body for two version combinations. Reads check bodyLength and on
 * overflow log, set readError and return zero or empty.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppLog;
import com.lanveria.common.utils.BytesUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Packet {
    /**
     * The methods below use the literals 13, 9, 1024, 8192 and 65536 rather than these constants,
     * so changing a constant alone does not change this class.
     */
    public static final int BUFFER_GROW_STEP = 1024;
    public static final int DEFAULT_BUFFER_SIZE = 8192;
    public static final String EMPTY_STRING = "";
    public static final int HEADER_LENGTH = 13;
    public static final int HEADER_SIZE_ALT = 9;
    public static final int MAX_BUFFER_SIZE = 262144;
    public static final int MAX_STRING_LENGTH = 65536;
    /**
     * Pool entries are only ever added; a packet is free when inUse is false, and sync is the lock
     * shared by obtainPacket and recycle.
     */
    private static ArrayList<Packet> packetPool = new ArrayList();
    private static byte[] sync = new byte[0];
    /**
     * bodyLength is the read limit for received data, header included, while position is both the
     * write end and the read cursor.
     */
    private int bodyLength;
    private byte[] buffer;
    public ByteCodec codec;
    private int cmd;
    /**
     * Stops decryptBody from running the cipher again; only decompressNested sets it and reset
     * clears it.
     */
    private boolean decryptedFlag;
    private boolean inUse;
    private long longValue;
    private byte packetVer;
    private int position;
    private boolean readError;
    private int seq;
    private short shortValue;
    /**
     * tempBytes, tempLength, longValue and shortValue are scratch shared by many methods, and
     * ensureCapacity overwrites tempLength, so one packet must not be used from two threads at
     * once.
     */
    private byte[] tempBytes;
    private int tempLength;
    private byte subPacketVer;

    /**
     * Private, so instances come only from obtainPacket, each starting with an 8192-byte array.
     */
    private Packet() {
        this.buffer = new byte[8192];
        this.decryptedFlag = false;
        this.codec = new ByteCodec();
        reset();
    }

    /**
     * Writes a 4-byte length then the raw bytes with no terminator, the form readRawBytes expects;
     * the copy uses data.length because ensureCapacity replaces tempLength.
     */
    private void writeLengthPrefixed(byte[] data) {
        writeInt(data.length);
        this.tempLength = data.length;
        if (this.position + this.tempLength > this.buffer.length) {
            ensureCapacity(this.tempLength);
        }
        System.arraycopy(data, 0, this.buffer, this.position, data.length);
        this.position += data.length;
    }

    private void logReadError() {
        AppLog.logErrorWithTrace(this, "error read packet " + this.codec.toHexRange(this.buffer, 0, this.bodyLength));
    }

    /**
     * Returns null on any failure. A length below 1 is only logged, with readError left false,
     * while a length above 65536 or past bodyLength sets readError. Example: length 5 read at 13
     * with bodyLength 30 returns bytes 17 to 21 and leaves the cursor at 22.
     */
    private byte[] readRawBytes() {
        byte[] result = null;
        if (this.position + 4 > this.bodyLength) {
            logReadError();
            this.readError = true;
        } else {
            this.codec.swap32At(this.buffer, this.position);
            int strLength = this.codec.readIntAt(this.buffer, this.position);
            this.position += 4;
            if (strLength < 1) {
                AppLog.logErrorWithTrace(this, "empty string");
            } else if (strLength > 65536) {
                logReadError();
                this.readError = true;
            } else if (this.position + strLength > this.bodyLength) {
                logReadError();
                this.readError = true;
            } else {
                int start = this.position;
                result = new byte[strLength];
                this.position += strLength;
                System.arraycopy(this.buffer, start, result, 0, result.length);
            }
        }
        return result;
    }

    /**
     * Scans the pool under the lock for the first packet not in use, resets it and marks it taken;
     * if all are taken, a new one is created, added and marked. reset must run before inUse is set
     * because reset clears inUse.
     */
    public static Packet obtainPacket() {
        Packet packet;
        synchronized (sync) {
            int i = 0;
            while (i < packetPool.size()) {
                packet = packetPool.get(i);
                if (packet.inUse) {
                    i++;
                } else {
                    packet.reset();
                    packet.inUse = true;
                    return packet;
                }
            }
            packet = new Packet();
            packetPool.add(packet);
            packet.inUse = true;
        }
        return packet;
    }

    /**
     * Deflates everything after the 13-byte header and rewrites it at 13 as a length-prefixed
     * block, so position ends at 13 + 4 + compressed size; an empty body is left as it is.
     */
    private void compressBody() {
        if (this.position - 13 > 0) {
            byte[] bodyData = new byte[(this.position - 13)];
            System.arraycopy(this.buffer, 13, bodyData, 0, this.position - 13);
            byte[] newData = BytesUtil.deflate(bodyData);
            this.position = 13;
            writeLengthPrefixed(newData);
        }
    }

    /**
     * Reverse of compressBody: decrypts, reads the length-prefixed deflated block, and replaces
     * the body with the inflated bytes. setBodyLength runs before the copy because it grows the
     * array when the inflated body plus header exceeds it. If the block can't be read, the body
     * stays decrypted but not inflated.
     */
    private void decompressNested() {
        decryptBody();
        this.decryptedFlag = true;
        byte[] raw = readRawBytes();
        if (raw != null) {
            byte[] decompressed = BytesUtil.inflate(raw);
            setBodyLength(decompressed.length + 13);
            System.arraycopy(decompressed, 0, this.buffer, 13, decompressed.length);
            this.position = 13;
        }
    }

    /**
     * Grows by the smallest multiple of 1024 that covers size, added to the current array length,
     * and keeps only bytes before position. Example: size 1500 on an 8192 array gives a step of
     * 2048 and a 10240 array.
     */
    private void ensureCapacity(int size) {
        this.tempLength = 1024;
        while (this.tempLength < size) {
            this.tempLength += 1024;
        }
        byte[] grown = new byte[(this.buffer.length + this.tempLength)];
        System.arraycopy(this.buffer, 0, grown, 0, this.position);
        this.buffer = grown;
    }

    /**
     * Clears cursor, limit and flags but not the array contents, cmd or seq; a grown array is kept
     * for reuse.
     */
    private void reset() {
        this.position = 0;
        this.bodyLength = 0;
        this.inUse = false;
        this.readError = false;
        this.decryptedFlag = false;
    }

    /**
     * Returns the packet to the pool by clearing inUse under the pool lock; the caller must not
     * touch it afterwards, since the next obtainPacket may hand it out.
     */
    public void recycle() {
        synchronized (sync) {
            reset();
        }
    }

    public boolean hasReadError() {
        return this.readError;
    }

    /**
     * For versions 2 and 4, compression must come first because it changes position, from which
     * the length in bytes 6 and 7 (position minus 13) is taken. Byte 8 is zeroed, the cipher runs
     * over bytes 13 to position, and its result goes into byte 8, which decryptBody later passes
     * back to the cipher.
     */
    public void sealPacket() {
        if (this.buffer[4] == (byte) 2 && this.buffer[5] == (byte) 4) {
            compressBody();
        }
        this.codec.writeShort(this.position - 13, this.buffer, 6);
        this.codec.swap16At(this.buffer, 6);
        this.buffer[8] = (byte) 0;
        this.tempLength = BufferCipher.decrypt(this.buffer, 13, this.position, BufferCipher.encodeTable);
        this.buffer[8] = (byte) this.tempLength;
    }

    public byte[] getBuffer() {
        return this.buffer;
    }

    /**
     * Runs the cipher over the whole array from byte 13, with byte 8 as its extra argument, and
     * rewinds the cursor to the body start; skipped once decompressNested has set decryptedFlag.
     */
    public void decryptBody() {
        if (!this.decryptedFlag) {
            BufferCipher.encrypt(this.buffer, 13, this.buffer.length, this.buffer[8], BufferCipher.decodeTable);
            this.position = 13;
        }
    }

    public void logCheckError() {
        AppLog.logErrorWithTrace(this, "error check packet " + this.codec.toHexRange(this.buffer, 0, this.bodyLength));
    }

    /**
     * Logs only in test mode, reporting position as the length, so it belongs after the packet is
     * complete.
     */
    public void logSend() {
        if (LanveriaApp.getInstance().isTestMode()) {
            AppLog.logDebugMessage(this, "send cmd=0x" + Integer.toHexString(this.cmd) + " seq=" + Integer.toString(this.seq) + " length=" + Integer.toString(this.position));
            AppLog.logDebugMessage(this, "send" + this.codec.toHexRange(this.buffer, 0, this.position));
        }
    }

    /**
     * Receive logging uses bodyLength as the length and dumps bytes 0 to bodyLength.
     */
    public void logRecv() {
        if (LanveriaApp.getInstance().isTestMode()) {
            AppLog.logDebugMessage(this, "recv cmd=0x" + Integer.toHexString(this.cmd) + " seq=" + Integer.toString(this.seq) + " length=" + Integer.toString(this.bodyLength));
            AppLog.logDebugMessage(this, "recv" + this.codec.toHexRange(this.buffer, 0, this.bodyLength));
        }
    }

    public int getCmd() {
        return this.cmd;
    }

    public int getBodyLength() {
        return this.bodyLength;
    }

    /**
     * Returns false only when the array is shorter than a header or the compressed block can't be
     * read. The first branch needs byte 4 equal to CommandCode.protocolMajor, byte 5 equal to 3
     * and the cmd field equal to 16392; cmd comes from setHeader or initHeader, not from the
     * buffer, so it must be set first. That branch decrypts, reads the deflated block, and copies
     * the inflated bytes behind the header with bodyLength set to match. Versions 2 and 4 go
     * through decompressNested, and other versions are left unchanged.
     */
    public boolean checkAndInflate() {
        if (this.buffer.length < 13) {
            return false;
        }
        byte pVer = this.buffer[4];
        byte subPVer = this.buffer[5];
        if (LanveriaApp.getInstance().isTestMode()) {
            AppLog.logInfoTag("SOCKET", "body length" + "packetVer" + pVer + "subPacketVer" + subPVer + "cmd" + this.cmd);
        }
        if (pVer == CommandCode.protocolMajor && subPVer == (byte) 3 && this.cmd == 16392) {
            this.position = 13;
            decryptBody();
            byte[] compressed = readRawBytes();
            if (compressed == null) {
                return false;
            }
            if (LanveriaApp.getInstance().isTestMode()) {
                AppLog.logInfoTag("SOCKET", "解压前长度" + compressed.length + "buffer length" + this.buffer.length);
            }
            byte[] decompressed = BytesUtil.inflate(compressed);
            if (LanveriaApp.getInstance().isTestMode()) {
                AppLog.logInfoTag("SOCKET", "解压后" + decompressed.length);
            }
            // Grows by at least the shortfall: inflating to 10000 bytes on an 8192 array is short
            // by 1821, so 2048 is added, giving 10240.
            if (this.buffer.length < decompressed.length + 13) {
                ensureCapacity(decompressed.length + 13 - this.buffer.length);
            }
            setBodyLength(decompressed.length + 13);
            this.position = 13;
            System.arraycopy(decompressed, 0, this.buffer, 13, decompressed.length);
        }
        if (pVer == (byte) 2 && subPVer == (byte) 4) {
            decompressNested();
        }
        return true;
    }

    /**
     * For initShortHeader packets: bytes 0 and 1 get position minus 2, the size after those two
     * bytes, and the cipher covers bytes 9 to position with its result in byte 8. Example: a
     * 4-byte body gives position 13 and a length of 11.
     */
    public void sealShortPacket() {
        this.codec.writeShort(this.position - 2, this.buffer, 0);
        this.codec.swap16At(this.buffer, 0);
        this.buffer[8] = (byte) 0;
        this.tempLength = BufferCipher.decrypt(this.buffer, 9, this.position, BufferCipher.encodeTable);
        this.buffer[8] = (byte) this.tempLength;
    }

    /**
     * Writes the low 32 bits first, then the high 32 bits, the order readInt64 expects;
     * 0x100000002 is written as 2 then 1.
     */
    public void writeInt64(long v) {
        writeInt((int) 4294967295L & ((int) v));
        writeInt((int) (v >>> 32));
    }

    public void setHeader(int cmd, int seq) {
        this.cmd = cmd;
        this.seq = seq;
    }

    public void setPacketVer(byte packetVer) {
        this.packetVer = packetVer;
    }

    public int getLength() {
        return this.position;
    }

    public void setSubPacketVer(byte subPacketVer) {
        this.subPacketVer = subPacketVer;
    }

    /**
     * Writes only the UTF-8 bytes, with no length and no terminator, so the reader must know the
     * size; null writes nothing.
     */
    public void writeStringRaw(String value) {
        this.tempBytes = null;
        try {
            if (value == null) {
                this.tempBytes = "".getBytes("utf-8");
            } else {
                this.tempBytes = value.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            AppLog.logErrorException(this, e);
            return;
        }
        this.tempLength = this.tempBytes.length;
        if (this.position + this.tempLength > this.buffer.length) {
            ensureCapacity(this.tempLength);
        }
        System.arraycopy(this.tempBytes, 0, this.buffer, this.position, this.tempBytes.length);
        this.position += this.tempBytes.length;
    }

    /**
     * Shifts everything written so far right by reservedAmount and advances position, leaving a
     * gap at the front; System.arraycopy handles the overlapping ranges. Amounts below 1 do
     * nothing. Example: 20 written bytes with amount 2 move to offsets 2 to 21, and position
     * becomes 22.
     */
    public void reserveHeader(int reservedAmount) {
        if (reservedAmount >= 1) {
            if (this.position + reservedAmount > this.buffer.length) {
                ensureCapacity(reservedAmount);
            }
            System.arraycopy(this.buffer, 0, this.buffer, reservedAmount, this.position);
            this.position += reservedAmount;
        }
    }

    /**
     * Sets the read limit and grows the array when the limit exceeds it: 9000 on an 8192 array
     * adds 1024.
     */
    public void setBodyLength(int bodyLength) {
        this.bodyLength = bodyLength;
        this.tempLength = this.bodyLength - this.buffer.length;
        if (this.tempLength > 0) {
            ensureCapacity(this.tempLength);
        }
    }

    /**
     * Stores seq in the field and in bytes 9 to 12, the long header's slot; on a short-header
     * packet those bytes are body.
     */
    public void setSeq(int seq) {
        this.seq = seq;
        this.codec.writeInt(this.seq, this.buffer, 9);
        this.codec.swap32At(this.buffer, 9);
    }

    /**
     * Each read checks its width against bodyLength first; on failure the cursor stays put,
     * readError is set and zero is returned, so callers check hasReadError after a group of reads.
     */
    public byte readByte() {
        if (this.position + 1 > this.bodyLength) {
            logReadError();
            this.readError = true;
            return (byte) 0;
        }
        byte[] bArr = this.buffer;
        int i = this.position;
        this.position = i + 1;
        return bArr[i];
    }

    public int readInt() {
        if (this.position + 4 > this.bodyLength) {
            logReadError();
            this.readError = true;
            return 0;
        }
        this.codec.swap32At(this.buffer, this.position);
        this.tempLength = this.codec.readIntAt(this.buffer, this.position);
        this.position += 4;
        return this.tempLength;
    }

    /**
     * The 8-byte check is made up front so the two inner readInt calls can't fail halfway; the low
     * word is masked to unsigned before the high word is shifted in.
     */
    public long readInt64() {
        if (this.position + 8 > this.bodyLength) {
            logReadError();
            this.readError = true;
            return 0;
        }
        this.longValue = (((long) readInt()) & 4294967295L) | (((long) readInt()) << 32);
        return this.longValue;
    }

    public short readShort() {
        if (this.position + 2 > this.bodyLength) {
            logReadError();
            this.readError = true;
            return (short) 0;
        }
        this.codec.swap16At(this.buffer, this.position);
        this.shortValue = this.codec.readShortAt(this.buffer, this.position);
        this.position += 2;
        return this.shortValue;
    }

    /**
     * The length includes the trailing zero that writeString adds, so length minus 1 bytes are
     * decoded and the cursor advances by the full length. Example: "ab" is stored as 3, a, b, 0,
     * and reading moves 7 bytes in all. A length below 1 returns "" and is only logged; readError
     * is set in that case only if readInt itself failed.
     */
    public String readString() {
        this.longValue = (long) readInt();
        if (this.longValue < 1) {
            AppLog.logErrorWithTrace(this, "empty string");
            return "";
        } else if (this.longValue > 65536) {
            logReadError();
            this.readError = true;
            return "";
        } else if (((long) this.position) + this.longValue > ((long) this.bodyLength)) {
            logReadError();
            this.readError = true;
            return "";
        } else {
            try {
                this.tempLength = this.position;
                this.position += (int) this.longValue;
                return new String(this.buffer, this.tempLength, ((int) this.longValue) - 1, "utf-8");
            } catch (UnsupportedEncodingException e) {
                AppLog.logErrorException(this, e);
                logReadError();
                this.readError = true;
                return "";
            } catch (StringIndexOutOfBoundsException e2) {
                AppLog.logErrorException(this, e2);
                logReadError();
                this.readError = true;
                return "";
            }
        }
    }

    /**
     * Long-header layout: bytes 0 and 1 hold fixed marker values, 2 and 3 cmd, 4 packetVer, 5
     * subPacketVer, 6 and 7 the body length and 8 the cipher result (both from sealPacket), and 9
     * to 12 seq (setSeq). The body starts at 13. Old body bytes are not cleared; resetting
     * position to 13 is what discards them.
     */
    public void initHeader(int cmd, int packetVer, int subPacketVer) {
        this.cmd = cmd;
        this.position = 13;
        this.buffer[0] = (byte) 73;
        this.buffer[1] = (byte) 67;
        this.codec.writeShort(cmd, this.buffer, 2);
        this.codec.swap16At(this.buffer, 2);
        this.buffer[4] = (byte) packetVer;
        this.buffer[5] = (byte) subPacketVer;
    }


    /**
     * Short-header layout: bytes 0 and 1 hold the length (sealShortPacket), 2 and 3 fixed marker
     * values, 4 and 5 the versions, 6 and 7 cmd, and 8 the cipher result, with the body from 9.
     */
    public void initShortHeader(int cmd, int packetVer, int subPacketVer) {
        this.cmd = cmd;
        this.position = 9;
        this.buffer[2] = (byte) 66;
        this.buffer[3] = (byte) 89;
        this.buffer[4] = (byte) packetVer;
        this.buffer[5] = (byte) subPacketVer;
        this.codec.writeShort(cmd, this.buffer, 6);
        this.codec.swap16At(this.buffer, 6);
    }

    public void writeByte(byte value) {
        if (this.position + 1 > this.buffer.length) {
            ensureCapacity(1);
        }
        byte[] bArr = this.buffer;
        int i = this.position;
        this.position = i + 1;
        bArr[i] = value;
    }

    /**
     * Grows the array before writing, so writes have room; the codec writes the value at the
     * cursor, then applies its swap to those 4 bytes.
     */
    public void writeInt(int v) {
        if (this.position + 4 > this.buffer.length) {
            ensureCapacity(4);
        }
        this.codec.writeInt(v, this.buffer, this.position);
        this.codec.swap32At(this.buffer, this.position);
        this.position += 4;
    }

    public void writeShort(short v) {
        if (this.position + 2 > this.buffer.length) {
            ensureCapacity(2);
        }
        this.codec.writeShort(v, this.buffer, this.position);
        this.codec.swap16At(this.buffer, this.position);
        this.position += 2;
    }

    /**
     * Writes length plus 1, then the UTF-8 bytes and a zero byte, the form readString reads; null
     * is written as length 1 followed by just the zero. The copy uses tempBytes.length because
     * ensureCapacity replaces tempLength.
     */
    public void writeString(String value) {
        this.tempBytes = null;
        try {
            if (value == null) {
                this.tempBytes = "".getBytes("utf-8");
            } else {
                this.tempBytes = value.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            AppLog.logErrorException(this, e);
            return;
        }
        writeInt(this.tempBytes.length + 1);
        this.tempLength = this.tempBytes.length + 1;
        if (this.position + this.tempLength > this.buffer.length) {
            ensureCapacity(this.tempLength);
        }
        System.arraycopy(this.tempBytes, 0, this.buffer, this.position, this.tempBytes.length);
        this.position += this.tempBytes.length;
        byte[] bArr = this.buffer;
        int i = this.position;
        this.position = i + 1;
        bArr[i] = (byte) 0;
    }
}
