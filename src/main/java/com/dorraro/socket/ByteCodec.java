/*
 * Converts between Java integers and big-endian byte arrays, reverses byte order in place, and
 * renders bytes as lowercase hex text. Reads and writes put the most significant byte at the
 * lowest index. The swap methods flip a 2-, 4- or 8-byte field in place, which converts it between
 * big- and little-endian order. Hex output length is capped by the shared maxDumpLength.
 */
package com.dorraro.socket;

public class ByteCodec {
    /**
     * Scratch byte reused by every swap call on this instance; it carries no meaning between
     * calls.
     */
    private byte swapTemp;
    /**
     * Static and mutable, so changing it alters the hex cap for every instance at once; see
     * toHexRange for how the cap is applied.
     */
    public static int maxDumpLength = 200;

    /**
     * Bytes to Short
     * @param b
     * @return
     */
    public short readShort(byte[] b) {
        // Masking with 0xFF stops a negative byte from sign-extending into the high bits; {0x12,
        // 0x34} gives 0x1234, and {0xFF, 0xFE} gives (short) 0xFFFE, which is -2.
        return (short) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
    }

    public short readShortAt(byte[] b, int pos) {
        return (short) (((b[pos + 0] & 0xFF) << 8) | (b[pos + 1] & 0xFF));
    }

    public int readInt(byte[] b) {
        // b[0] becomes the top byte, so {0x00, 0x00, 0x01, 0x00} reads as 256; the array needs at
        // least 4 elements.
        return (b[0] & 0xFF) << 24 | (b[1] & 0xFF) << 16 | (b[2] & 0xFF) << 8 | (b[3] & 0xFF);
    }

    public void writeInt(int integer, byte[] output, int start) {
        // The byte cast keeps only the low 8 bits of each shifted value, so 0x01020304 is stored
        // as 01 02 03 04 from start; start + 3 must lie inside output.
        output[start + 0] = (byte)(integer >> 24);
        output[start + 1] = (byte)(integer >> 16);
        output[start + 2] = (byte)(integer >> 8);
        output[start + 3] = (byte)(integer);
    }

    public void writeShort(int integer, byte[] output, int start) {
        // Only the low 16 bits of the int are written; 0x12345 writes 0x23 then 0x45.
        output[start + 0] = (byte)(integer >> 8);
        output[start + 1] = (byte)(integer);
    }

    public int readIntAt(byte[] b, int pos) {
        return (b[pos + 0] & 0xFF) << 24 | (b[pos + 1] & 0xFF) << 16 | (b[pos + 2] & 0xFF) << 8 | (b[pos + 3] & 0xFF);
    }

    public long readLong(byte[] b) {
        // The masks are long (0xFFL) because an int operand would have its shift distance taken
        // modulo 32, so << 56 would never reach the top byte.
        return (b[0] & 0xFFL) << 56 | (b[1] & 0xFFL) << 48 | (b[2] & 0xFFL) << 40 | (b[3] & 0xFFL) << 32 | (b[4] & 0xFFL) << 24
                | (b[5] & 0xFFL) << 16 | (b[6] & 0xFFL) << 8 | (b[7] & 0xFFL);
    }

    public long readLongAt(byte[] b, int pos) {
        return (b[pos + 0] & 0xFFL) << 56 | (b[pos + 1] & 0xFFL) << 48 | (b[pos + 2] & 0xFFL) << 40
                | (b[pos + 3] & 0xFFL) << 32 | (b[pos + 4] & 0xFFL) << 24 | (b[pos + 5] & 0xFFL) << 16
                | (b[pos + 6] & 0xFFL) << 8 | (b[pos + 7] & 0xFFL);
    }

    public void writeLong(long integer, byte[] output, int start) {
        output[start + 0] = (byte)(integer >> 56);
        output[start + 1] = (byte)(integer >> 48);
        output[start + 2] = (byte)(integer >> 40);
        output[start + 3] = (byte)(integer >> 32);
        output[start + 4] = (byte)(integer >> 24);
        output[start + 5] = (byte)(integer >> 16);
        output[start + 6] = (byte)(integer >> 8);
        output[start + 7] = (byte)(integer);
    }

    public byte[] emptyBytes(long b) {
        return new byte[] {};
    }

    /**
     * Based on the value of b, return the hexadecimal
     * for the byte data.
     *
     * @param b
     * @return
     */
    public String byteToHex(byte b) {
        char[] buffer = new char[2];
        // The byte is widened to int with sign extension before >>>, but & 0x0F keeps just the
        // high nibble; forDigit gives lowercase letters, so -1 prints as "ff".
        buffer[0] = Character.forDigit((b >>> 4) & 0x0F, 16);
        buffer[1] = Character.forDigit(b & 0x0F, 16);
        return new String(buffer);
    }

    public void swap16At(byte[] data, final int start) {
        swapTemp  = data[start + 0];
        data[start + 0] = data[start + 1];
        data[start + 1] = swapTemp;
    }

    public void swap32At(byte[] data, final int start) {
        // Swaps the outer pair and then the inner pair, so 01 02 03 04 becomes 04 03 02 01.
        swapTemp  = data[start + 0];
        data[start + 0] = data[start + 3];
        data[start + 3] = swapTemp;
        swapTemp  = data[start + 1];
        data[start + 1] = data[start + 2];
        data[start + 2] = swapTemp;
    }

    public void swap64At(byte[] data, final int start) {
        // Four pairwise swaps reverse all eight bytes, first with last, working inward.
        swapTemp  = data[start + 0];
        data[start + 0] = data[start + 7];
        data[start + 7] = swapTemp;
        swapTemp  = data[start + 1];
        data[start + 1] = data[start + 6];
        data[start + 6] = swapTemp;
        swapTemp  = data[start + 2];
        data[start + 2] = data[start + 5];
        data[start + 5] = swapTemp;
        swapTemp  = data[start + 3];
        data[start + 3] = data[start + 4];
        data[start + 4] = swapTemp;
    }

    public byte[] intToBytes(int value) {
        // Same byte layout as writeInt, but into a new 4-byte array.
        byte[] ret = new byte[4];
        ret[0] = (byte)(value >> 24);
        ret[1] = (byte)(value >> 16);
        ret[2] = (byte)(value >> 8);
        ret[3] = (byte)(value);
        return ret;
    }

    public byte[] shortToBytes(int value) {
        byte[] ret = new byte[2];
        ret[0] = (byte)(value >> 8);
        ret[1] = (byte)(value);
        return ret;
    }

    /**
     * Based on the value of b, return the hexadecimal
     * for the byte data.
     *
     * @param b
     * @param start
     * @param end
     * @return
     */
    public String toHexRange(byte[] b, int start, int end) {
        StringBuilder buffer = new StringBuilder();
        char[] digits = new char[2];
        int cnt = 0;
        // cnt counts the byte that triggers the break too, so with maxDumpLength 200 at most 199
        // bytes are printed and "..." is appended once the 200th byte is reached; a 199-byte range
        // prints in full with no suffix.
        for (int i = start; i < end; i++) {
            cnt++;
            if (cnt >= maxDumpLength) {
                break;
            }
            digits[0] = Character.forDigit((b[i] >>> 4) & 0x0F, 16);
            digits[1] = Character.forDigit(b[i] & 0x0F, 16);
            buffer.append(digits);
        }
        // An empty range (start >= end) returns an empty string.
        return new StringBuilder().append(buffer.toString()).append(cnt >= maxDumpLength ? "..." : "").toString();
    }

    public String toHexString(byte[] b) {
        StringBuilder buffer = new StringBuilder();
        char[] digits = new char[2];
        int cnt = 0;
        // Same cap and "..." suffix as toHexRange, applied from index 0 to the end of the array.
        for (int i = 0; i < b.length; i++) {
            cnt++;
            if (cnt >= maxDumpLength) {
                break;
            }
            digits[0] = Character.forDigit((b[i] >>> 4) & 0x0F, 16);
            digits[1] = Character.forDigit(b[i] & 0x0F, 16);
            buffer.append(digits);
        }
        return new StringBuilder().append(buffer.toString()).append(cnt >= maxDumpLength ? "..." : "").toString();
    }
}
