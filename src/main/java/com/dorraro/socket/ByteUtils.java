/*
 * Static byte helpers: two-byte big-endian writes, UTF-8 encoding with fallbacks, cutting a string
 * at its first semicolon, and a comma-separated hex dump.
 */
package com.dorraro.socket;

public final class ByteUtils {
    /**
     * Stores the array's own length, header bytes included, in bytes 0 and 1; only the low 16 bits
     * fit.
     */
    public static void writeLengthHeader(byte[] buffer) {
        short size = (short) buffer.length;
        buffer[0] = (byte) ((size >>> 8) & 255);
        buffer[1] = (byte) ((size >>> 0) & 255);
    }

    public static void writeShortAt(byte[] buffer, int index, short value) {
        buffer[index] = (byte) ((value >>> 8) & 255);
        buffer[index + 1] = (byte) ((value >>> 0) & 255);
    }

    /**
     * Null input gives null; if the UTF-8 lookup throws, the lower-case charset name is tried,
     * then the platform default encoding.
     */
    public static byte[] toUtf8Bytes(String str) {
        byte[] utf8Bytes;
        try {
            utf8Bytes = str == null ? null : str.getBytes("UTF-8");
        } catch (Exception e) {
            try {
                return str.getBytes("utf-8");
            } catch (Exception e2) {
                return str.getBytes();
            }
        }
        return utf8Bytes;
    }

    public static String stripAfterSemicolon(String str) {
        if (str == null) {
            return null;
        }
        int pos = str.indexOf(";");
        if (pos != -1) {
            return str.substring(0, pos);
        }
        return str;
    }

    /**
     * Writes unpadded lower-case hex for each byte, each followed by a comma: {10, -1} gives
     * "a,ff,".
     */
    public static String toHexString(byte[] arr) {
        if (arr == null) {
            return null;
        }
        String s = Packet.EMPTY_STRING;
        for (byte b : arr) {
            s = new StringBuilder(String.valueOf(s)).append(Integer.toHexString(b & 0xff)).append(",").toString();
        }
        return s;
    }
}
