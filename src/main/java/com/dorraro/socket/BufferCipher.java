/*
 * Applies a fixed byte-for-byte substitution to a range of a byte array in place, using one lookup
 * table for each direction, and returns a small integer about the range. encrypt and decrypt walk
 * the range and pass each byte through substituteForEncrypt or substituteForDecrypt. Those methods
 * reduce the value to 0..255 with toUnsignedByte and use it as an index into the table the caller
 * passes in. The two public static tables are filled once by the static initializer when the class
 * is first initialized, and every caller that passes them in shares them. Exceptions are logged
 * through AppLog and turned into a fallback return value instead of being thrown to the caller.
 */
package com.dorraro.socket;

import com.lanveria.common.AppLog;

public class BufferCipher {
    /**
     * Lookup table for the encrypt direction, indexed by an unsigned byte value 0..255; the static
     * initializer assigns all 256 entries. The array is public and not final, so an entry written
     * elsewhere changes the result of every later call that passes this array.
     */
    public static int encodeTable[] = new int[256];
    /**
     * Lookup table for the decrypt direction, with the same indexing and the same shared, mutable
     * nature as encodeTable.
     */
    public static int decodeTable[] = new int[256];

    /**
     * All behaviour lives in static methods and static tables, so an instance carries no state of
     * its own.
     */
    public BufferCipher() {
    }

    /**
     * Substitutes the bytes in [start, end) and returns end, or -1 when the
     * running check value is not zero afterwards.
     */
    public static int encrypt(byte buffer[], int start, int end, int value,
                              int[] encodeTable) {
        // An exception thrown while touching the buffer, such as a null buffer or an index outside
        // it, lands in the catch below; bytes already substituted before the failure stay changed.
        try {
            int start_out = start;
            int end_out = end;
            // Aliases the caller's array rather than copying it, so each substituted byte is
            // written straight into the buffer that was passed in.
            byte[] buffer_out = buffer;
            int key = value;
            int count = start_out;
            // Running check value. It starts at the caller's value and, with an empty range (start
            // >= end), is never changed, so an empty range returns end only when value is 0 and -1
            // otherwise.
            int value_out = key;
            while (count < end_out) {
                // A null or too-short table is handled inside substituteForEncrypt, which yields
                // 0, so such a byte becomes 0 without reaching the catch below.
                buffer_out[count] = (byte) substituteForEncrypt(
                        buffer_out[count], encodeTable);
                // Uses the substituted byte, not the original, and integer division drops the
                // remainder. With value 0 every step is at most 255/256 = 0, so the result is
                // always end. With value 100 and a substituted byte of 200, (200+100)/256 = 1; the
                // next step then gives 0 unless that byte is 255, since (255+1)/256 = 1.
                value_out = (toUnsignedByte(buffer_out[count])
                        + value_out)
                        / 256;
                count++;
            }
            // Only the value left after the last byte decides the result; a non-zero value at an
            // earlier step does not matter if a later step brings it back to 0.
            if (value_out == 0)
                return end_out;
            else
                return -1;
        } catch (Exception e) {
            // Catches exceptions from the buffer access, such as a null buffer or end past the
            // array length, and logs them under the same tag the other methods use.
            AppLog.error("BufferEncrypt", e);
        }
        // Reached only through the catch. A caller cannot tell this 0 from a normal return when
        // end is 0.
        return 0;
    }

    /**
     * Substitutes the bytes in [start, end) and returns the negated sum of
     * the original unsigned byte values.
     */
    public static int decrypt(byte buffer[], int start, int end, int[] decodeTable) {
        // int accumulator. Past 8,421,505 bytes of 0xFF (255 × 8,421,505 > 2^31 − 1) it wraps
        // around, and the negated result wraps with it.
        int sum = 0;
        for (int i = start; i < end; i++) {
            try {
                // Adds the byte before it is replaced, so the sum covers the input values.
                // Example: bytes 0x01 and 0xFF give 1 + 255 = 256 and a return value of -256.
                sum += toUnsignedByte(buffer[i]);
                // A null or too-short table gives 0 from substituteForDecrypt without throwing, so
                // such a byte becomes 0 and the loop goes on.
                buffer[i] = (byte) substituteForDecrypt(buffer[i], decodeTable);
            } catch (Exception e) {
                AppLog.error("BufferEncrypt", e);
                // Stops at the first failing index, for example end past the array length. The
                // result then holds only the bytes summed before that index, and a null buffer
                // fails on the first read and returns 0.
                break;
            }
        }
        // An empty range (start >= end) never enters the loop and returns 0.
        return -sum;
    }

    /**
     * Only the low 8 bits of value count: 0x1FF casts to (byte) -1, which toUnsignedByte turns
     * into index 255. The table entry is returned as an int, so whatever the table holds comes
     * back unchanged.
     */
    public static int substituteForDecrypt(int value, int[] decodeTable) {
        try {
            // A null table or one too short for the index throws here, and the method falls
            // through to return 0.
            return decodeTable[toUnsignedByte((byte) value)];
        } catch (Exception e) {
            AppLog.error("BufferEncrypt", e);
        }
        // This 0 is the only sign of a failed lookup; the log entry is the caller's one way to
        // tell it from a real table value.
        return 0;
    }

    /**
     * Same reduction to the low 8 bits and the same 0 fallback as substituteForDecrypt, applied to
     * whatever table the caller passes, which need not be the static encodeTable.
     */
    public static int substituteForEncrypt(int value, int[] encodeTable) {
        try {
            // Only a null table or one shorter than the computed index can fail here, since the
            // index is always within 0..255.
            return encodeTable[toUnsignedByte((byte) value)];
        } catch (Exception e) {
            AppLog.error("BufferEncrypt", e);
        }
        return 0;
    }

    /**
     * Maps any int to 0..255 from its low 8 bits. A negative byte keeps its low 7 bits and adds
     * 128: 200 casts to -56, -56 & 0x7F = 72, and 72 + 128 = 200; -1 gives 127 + 128 = 255. A
     * non-negative byte is returned as is, so 300 casts to 44 and returns 44.
     */
    public static int toUnsignedByte(int value) {
        if (((byte) value) < 0)
            return ((byte) ((byte) value & 0x7F)) + 128;
        else
            return ((byte) value);
    }

    static {
        // Runs once when the class is first initialized, before any static method here executes.
        // Each table is assigned at every index from 0 to 255, so every unsigned byte value has an
        // entry.
        try {
            encodeTable[0] = 0x70;
            encodeTable[1] = 0x2f;
            encodeTable[2] = 0x40;
            encodeTable[3] = 0x5f;
            encodeTable[4] = 0x44;
            encodeTable[5] = 0x8e;
            encodeTable[6] = 0x6e;
            encodeTable[7] = 0x45;
            encodeTable[8] = 0x7e;
            encodeTable[9] = 0xab;
            encodeTable[10] = 0x2c;
            encodeTable[11] = 0x1f;
            encodeTable[12] = 0xb4;
            encodeTable[13] = 0xac;
            encodeTable[14] = 0x9d;
            encodeTable[15] = 0x91;
            encodeTable[16] = 0x0d;
            encodeTable[17] = 0x36;
            encodeTable[18] = 0x9b;
            encodeTable[19] = 0x0b;
            encodeTable[20] = 0xd4;
            encodeTable[21] = 0xc4;
            encodeTable[22] = 0x39;
            encodeTable[23] = 0x74;
            encodeTable[24] = 0xbf;
            encodeTable[25] = 0x23;
            encodeTable[26] = 0x16;
            encodeTable[27] = 0x14;
            encodeTable[28] = 0x06;
            encodeTable[29] = 0xeb;
            encodeTable[30] = 0x04;
            encodeTable[31] = 0x3e;
            encodeTable[32] = 0x12;
            encodeTable[33] = 0x5c;
            encodeTable[34] = 0x8b;
            encodeTable[35] = 0xbc;
            encodeTable[36] = 0x61;
            encodeTable[37] = 0x63;
            encodeTable[38] = 0xf6;
            encodeTable[39] = 0xa5;
            encodeTable[40] = 0xe1;
            encodeTable[41] = 0x65;
            encodeTable[42] = 0xd8;
            encodeTable[43] = 0xf5;
            encodeTable[44] = 0x5a;
            encodeTable[45] = 0x07;
            encodeTable[46] = 0xf0;
            encodeTable[47] = 0x13;
            encodeTable[48] = 0xf2;
            encodeTable[49] = 0x20;
            encodeTable[50] = 0x6b;
            encodeTable[51] = 0x4a;
            encodeTable[52] = 0x24;
            encodeTable[53] = 0x59;
            encodeTable[54] = 0x89;
            encodeTable[55] = 0x64;
            encodeTable[56] = 0xd7;
            encodeTable[57] = 0x42;
            encodeTable[58] = 0x6a;
            encodeTable[59] = 0x5e;
            encodeTable[60] = 0x3d;
            encodeTable[61] = 0x0a;
            encodeTable[62] = 0x77;
            encodeTable[63] = 0xe0;
            encodeTable[64] = 0x80;
            encodeTable[65] = 0x27;
            encodeTable[66] = 0xb8;
            encodeTable[67] = 0xc5;
            encodeTable[68] = 0x8c;
            encodeTable[69] = 0x0e;
            encodeTable[70] = 0xfa;
            encodeTable[71] = 0x8a;
            encodeTable[72] = 0xd5;
            encodeTable[73] = 0x29;
            encodeTable[74] = 0x56;
            encodeTable[75] = 0x57;
            encodeTable[76] = 0x6c;
            encodeTable[77] = 0x53;
            encodeTable[78] = 0x67;
            encodeTable[79] = 0x41;
            encodeTable[80] = 0xe8;
            encodeTable[81] = 0x00;
            encodeTable[82] = 0x1a;
            encodeTable[83] = 0xce;
            encodeTable[84] = 0x86;
            encodeTable[85] = 0x83;
            encodeTable[86] = 0xb0;
            encodeTable[87] = 0x22;
            encodeTable[88] = 0x28;
            encodeTable[89] = 0x4d;
            encodeTable[90] = 0x3f;
            encodeTable[91] = 0x26;
            encodeTable[92] = 0x46;
            encodeTable[93] = 0x4f;
            encodeTable[94] = 0x6f;
            encodeTable[95] = 0x2b;
            encodeTable[96] = 0x72;
            encodeTable[97] = 0x3a;
            encodeTable[98] = 0xf1;
            encodeTable[99] = 0x8d;
            encodeTable[100] = 0x97;
            encodeTable[101] = 0x95;
            encodeTable[102] = 0x49;
            encodeTable[103] = 0x84;
            encodeTable[104] = 0xe5;
            encodeTable[105] = 0xe3;
            encodeTable[106] = 0x79;
            encodeTable[107] = 0x8f;
            encodeTable[108] = 0x51;
            encodeTable[109] = 0x10;
            encodeTable[110] = 0xa8;
            encodeTable[111] = 0x82;
            encodeTable[112] = 0xc6;
            encodeTable[113] = 0xdd;
            encodeTable[114] = 0xff;
            encodeTable[115] = 0xfc;
            encodeTable[116] = 0xe4;
            encodeTable[117] = 0xcf;
            encodeTable[118] = 0xb3;
            encodeTable[119] = 0x09;
            encodeTable[120] = 0x5d;
            encodeTable[121] = 0xea;
            encodeTable[122] = 0x9c;
            encodeTable[123] = 0x34;
            encodeTable[124] = 0xf9;
            encodeTable[125] = 0x17;
            encodeTable[126] = 0x9f;
            encodeTable[127] = 0xda;
            encodeTable[128] = 0x87;
            encodeTable[129] = 0xf8;
            encodeTable[130] = 0x15;
            encodeTable[131] = 0x05;
            encodeTable[132] = 0x3c;
            encodeTable[133] = 0xd3;
            encodeTable[134] = 0xa4;
            encodeTable[135] = 0x85;
            encodeTable[136] = 0x2e;
            encodeTable[137] = 0xfb;
            encodeTable[138] = 0xee;
            encodeTable[139] = 0x47;
            encodeTable[140] = 0x3b;
            encodeTable[141] = 0xef;
            encodeTable[142] = 0x37;
            encodeTable[143] = 0x7f;
            encodeTable[144] = 0x93;
            encodeTable[145] = 0xaf;
            encodeTable[146] = 0x69;
            encodeTable[147] = 0x0c;
            encodeTable[148] = 0x71;
            encodeTable[149] = 0x31;
            encodeTable[150] = 0xde;
            encodeTable[151] = 0x21;
            encodeTable[152] = 0x75;
            encodeTable[153] = 0xa0;
            encodeTable[154] = 0xaa;
            encodeTable[155] = 0xba;
            encodeTable[156] = 0x7c;
            encodeTable[157] = 0x38;
            encodeTable[158] = 0x02;
            encodeTable[159] = 0xb7;
            encodeTable[160] = 0x81;
            encodeTable[161] = 0x01;
            encodeTable[162] = 0xfd;
            encodeTable[163] = 0xe7;
            encodeTable[164] = 0x1d;
            encodeTable[165] = 0xcc;
            encodeTable[166] = 0xcd;
            encodeTable[167] = 0xbd;
            encodeTable[168] = 0x1b;
            encodeTable[169] = 0x7a;
            encodeTable[170] = 0x2a;
            encodeTable[171] = 0xad;
            encodeTable[172] = 0x66;
            encodeTable[173] = 0xbe;
            encodeTable[174] = 0x55;
            encodeTable[175] = 0x33;
            encodeTable[176] = 0x03;
            encodeTable[177] = 0xdb;
            encodeTable[178] = 0x88;
            encodeTable[179] = 0xb2;
            encodeTable[180] = 0x1e;
            encodeTable[181] = 0x4e;
            encodeTable[182] = 0xb9;
            encodeTable[183] = 0xe6;
            encodeTable[184] = 0xc2;
            encodeTable[185] = 0xf7;
            encodeTable[186] = 0xcb;
            encodeTable[187] = 0x7d;
            encodeTable[188] = 0xc9;
            encodeTable[189] = 0x62;
            encodeTable[190] = 0xc3;
            encodeTable[191] = 0xa6;
            encodeTable[192] = 0xdc;
            encodeTable[193] = 0xa7;
            encodeTable[194] = 0x50;
            encodeTable[195] = 0xb5;
            encodeTable[196] = 0x4b;
            encodeTable[197] = 0x94;
            encodeTable[198] = 0xc0;
            encodeTable[199] = 0x92;
            encodeTable[200] = 0x4c;
            encodeTable[201] = 0x11;
            encodeTable[202] = 0x5b;
            encodeTable[203] = 0x78;
            encodeTable[204] = 0xd9;
            encodeTable[205] = 0xb1;
            encodeTable[206] = 0xed;
            encodeTable[207] = 0x19;
            encodeTable[208] = 0xe9;
            encodeTable[209] = 0xa1;
            encodeTable[210] = 0x1c;
            encodeTable[211] = 0xb6;
            encodeTable[212] = 0x32;
            encodeTable[213] = 0x99;
            encodeTable[214] = 0xa3;
            encodeTable[215] = 0x76;
            encodeTable[216] = 0x9e;
            encodeTable[217] = 0x7b;
            encodeTable[218] = 0x6d;
            encodeTable[219] = 0x9a;
            encodeTable[220] = 0x30;
            encodeTable[221] = 0xd6;
            encodeTable[222] = 0xa9;
            encodeTable[223] = 0x25;
            encodeTable[224] = 0xc7;
            encodeTable[225] = 0xae;
            encodeTable[226] = 0x96;
            encodeTable[227] = 0x35;
            encodeTable[228] = 0xd0;
            encodeTable[229] = 0xbb;
            encodeTable[230] = 0xd2;
            encodeTable[231] = 0xc8;
            encodeTable[232] = 0xa2;
            encodeTable[233] = 0x08;
            encodeTable[234] = 0xf3;
            encodeTable[235] = 0xd1;
            encodeTable[236] = 0x73;
            encodeTable[237] = 0xf4;
            encodeTable[238] = 0x48;
            encodeTable[239] = 0x2d;
            encodeTable[240] = 0x90;
            encodeTable[241] = 0xca;
            encodeTable[242] = 0xe2;
            encodeTable[243] = 0x58;
            encodeTable[244] = 0xc1;
            encodeTable[245] = 0x18;
            encodeTable[246] = 0x52;
            encodeTable[247] = 0xfe;
            encodeTable[248] = 0xdf;
            encodeTable[249] = 0x68;
            encodeTable[250] = 0x98;
            encodeTable[251] = 0x54;
            encodeTable[252] = 0xec;
            encodeTable[253] = 0x60;
            encodeTable[254] = 0x43;
            encodeTable[255] = 0x0f;

            // Entries for the decrypt direction, assigned after all of encodeTable and indexed the
            // same way by unsigned byte 0..255.
            decodeTable[0] = 0x51;
            decodeTable[1] = 0xa1;
            decodeTable[2] = 0x9e;
            decodeTable[3] = 0xb0;
            decodeTable[4] = 0x1e;
            decodeTable[5] = 0x83;
            decodeTable[6] = 0x1c;
            decodeTable[7] = 0x2d;
            decodeTable[8] = 0xe9;
            decodeTable[9] = 0x77;
            decodeTable[10] = 0x3d;
            decodeTable[11] = 0x13;
            decodeTable[12] = 0x93;
            decodeTable[13] = 0x10;
            decodeTable[14] = 0x45;
            decodeTable[15] = 0xff;
            decodeTable[16] = 0x6d;
            decodeTable[17] = 0xc9;
            decodeTable[18] = 0x20;
            decodeTable[19] = 0x2f;
            decodeTable[20] = 0x1b;
            decodeTable[21] = 0x82;
            decodeTable[22] = 0x1a;
            decodeTable[23] = 0x7d;
            decodeTable[24] = 0xf5;
            decodeTable[25] = 0xcf;
            decodeTable[26] = 0x52;
            decodeTable[27] = 0xa8;
            decodeTable[28] = 0xd2;
            decodeTable[29] = 0xa4;
            decodeTable[30] = 0xb4;
            decodeTable[31] = 0x0b;
            decodeTable[32] = 0x31;
            decodeTable[33] = 0x97;
            decodeTable[34] = 0x57;
            decodeTable[35] = 0x19;
            decodeTable[36] = 0x34;
            decodeTable[37] = 0xdf;
            decodeTable[38] = 0x5b;
            decodeTable[39] = 0x41;
            decodeTable[40] = 0x58;
            decodeTable[41] = 0x49;
            decodeTable[42] = 0xaa;
            decodeTable[43] = 0x5f;
            decodeTable[44] = 0x0a;
            decodeTable[45] = 0xef;
            decodeTable[46] = 0x88;
            decodeTable[47] = 0x01;
            decodeTable[48] = 0xdc;
            decodeTable[49] = 0x95;
            decodeTable[50] = 0xd4;
            decodeTable[51] = 0xaf;
            decodeTable[52] = 0x7b;
            decodeTable[53] = 0xe3;
            decodeTable[54] = 0x11;
            decodeTable[55] = 0x8e;
            decodeTable[56] = 0x9d;
            decodeTable[57] = 0x16;
            decodeTable[58] = 0x61;
            decodeTable[59] = 0x8c;
            decodeTable[60] = 0x84;
            decodeTable[61] = 0x3c;
            decodeTable[62] = 0x1f;
            decodeTable[63] = 0x5a;
            decodeTable[64] = 0x02;
            decodeTable[65] = 0x4f;
            decodeTable[66] = 0x39;
            decodeTable[67] = 0xfe;
            decodeTable[68] = 0x04;
            decodeTable[69] = 0x07;
            decodeTable[70] = 0x5c;
            decodeTable[71] = 0x8b;
            decodeTable[72] = 0xee;
            decodeTable[73] = 0x66;
            decodeTable[74] = 0x33;
            decodeTable[75] = 0xc4;
            decodeTable[76] = 0xc8;
            decodeTable[77] = 0x59;
            decodeTable[78] = 0xb5;
            decodeTable[79] = 0x5d;
            decodeTable[80] = 0xc2;
            decodeTable[81] = 0x6c;
            decodeTable[82] = 0xf6;
            decodeTable[83] = 0x4d;
            decodeTable[84] = 0xfb;
            decodeTable[85] = 0xae;
            decodeTable[86] = 0x4a;
            decodeTable[87] = 0x4b;
            decodeTable[88] = 0xf3;
            decodeTable[89] = 0x35;
            decodeTable[90] = 0x2c;
            decodeTable[91] = 0xca;
            decodeTable[92] = 0x21;
            decodeTable[93] = 0x78;
            decodeTable[94] = 0x3b;
            decodeTable[95] = 0x03;
            decodeTable[96] = 0xfd;
            decodeTable[97] = 0x24;
            decodeTable[98] = 0xbd;
            decodeTable[99] = 0x25;
            decodeTable[100] = 0x37;
            decodeTable[101] = 0x29;
            decodeTable[102] = 0xac;
            decodeTable[103] = 0x4e;
            decodeTable[104] = 0xf9;
            decodeTable[105] = 0x92;
            decodeTable[106] = 0x3a;
            decodeTable[107] = 0x32;
            decodeTable[108] = 0x4c;
            decodeTable[109] = 0xda;
            decodeTable[110] = 0x06;
            decodeTable[111] = 0x5e;
            decodeTable[112] = 0x00;
            decodeTable[113] = 0x94;
            decodeTable[114] = 0x60;
            decodeTable[115] = 0xec;
            decodeTable[116] = 0x17;
            decodeTable[117] = 0x98;
            decodeTable[118] = 0xd7;
            decodeTable[119] = 0x3e;
            decodeTable[120] = 0xcb;
            decodeTable[121] = 0x6a;
            decodeTable[122] = 0xa9;
            decodeTable[123] = 0xd9;
            decodeTable[124] = 0x9c;
            decodeTable[125] = 0xbb;
            decodeTable[126] = 0x08;
            decodeTable[127] = 0x8f;
            decodeTable[128] = 0x40;
            decodeTable[129] = 0xa0;
            decodeTable[130] = 0x6f;
            decodeTable[131] = 0x55;
            decodeTable[132] = 0x67;
            decodeTable[133] = 0x87;
            decodeTable[134] = 0x54;
            decodeTable[135] = 0x80;
            decodeTable[136] = 0xb2;
            decodeTable[137] = 0x36;
            decodeTable[138] = 0x47;
            decodeTable[139] = 0x22;
            decodeTable[140] = 0x44;
            decodeTable[141] = 0x63;
            decodeTable[142] = 0x05;
            decodeTable[143] = 0x6b;
            decodeTable[144] = 0xf0;
            decodeTable[145] = 0x0f;
            decodeTable[146] = 0xc7;
            decodeTable[147] = 0x90;
            decodeTable[148] = 0xc5;
            decodeTable[149] = 0x65;
            decodeTable[150] = 0xe2;
            decodeTable[151] = 0x64;
            decodeTable[152] = 0xfa;
            decodeTable[153] = 0xd5;
            decodeTable[154] = 0xdb;
            decodeTable[155] = 0x12;
            decodeTable[156] = 0x7a;
            decodeTable[157] = 0x0e;
            decodeTable[158] = 0xd8;
            decodeTable[159] = 0x7e;
            decodeTable[160] = 0x99;
            decodeTable[161] = 0xd1;
            decodeTable[162] = 0xe8;
            decodeTable[163] = 0xd6;
            decodeTable[164] = 0x86;
            decodeTable[165] = 0x27;
            decodeTable[166] = 0xbf;
            decodeTable[167] = 0xc1;
            decodeTable[168] = 0x6e;
            decodeTable[169] = 0xde;
            decodeTable[170] = 0x9a;
            decodeTable[171] = 0x09;
            decodeTable[172] = 0x0d;
            decodeTable[173] = 0xab;
            decodeTable[174] = 0xe1;
            decodeTable[175] = 0x91;
            decodeTable[176] = 0x56;
            decodeTable[177] = 0xcd;
            decodeTable[178] = 0xb3;
            decodeTable[179] = 0x76;
            decodeTable[180] = 0x0c;
            decodeTable[181] = 0xc3;
            decodeTable[182] = 0xd3;
            decodeTable[183] = 0x9f;
            decodeTable[184] = 0x42;
            decodeTable[185] = 0xb6;
            decodeTable[186] = 0x9b;
            decodeTable[187] = 0xe5;
            decodeTable[188] = 0x23;
            decodeTable[189] = 0xa7;
            decodeTable[190] = 0xad;
            decodeTable[191] = 0x18;
            decodeTable[192] = 0xc6;
            decodeTable[193] = 0xf4;
            decodeTable[194] = 0xb8;
            decodeTable[195] = 0xbe;
            decodeTable[196] = 0x15;
            decodeTable[197] = 0x43;
            decodeTable[198] = 0x70;
            decodeTable[199] = 0xe0;
            decodeTable[200] = 0xe7;
            decodeTable[201] = 0xbc;
            decodeTable[202] = 0xf1;
            decodeTable[203] = 0xba;
            decodeTable[204] = 0xa5;
            decodeTable[205] = 0xa6;
            decodeTable[206] = 0x53;
            decodeTable[207] = 0x75;
            decodeTable[208] = 0xe4;
            decodeTable[209] = 0xeb;
            decodeTable[210] = 0xe6;
            decodeTable[211] = 0x85;
            decodeTable[212] = 0x14;
            decodeTable[213] = 0x48;
            decodeTable[214] = 0xdd;
            decodeTable[215] = 0x38;
            decodeTable[216] = 0x2a;
            decodeTable[217] = 0xcc;
            decodeTable[218] = 0x7f;
            decodeTable[219] = 0xb1;
            decodeTable[220] = 0xc0;
            decodeTable[221] = 0x71;
            decodeTable[222] = 0x96;
            decodeTable[223] = 0xf8;
            decodeTable[224] = 0x3f;
            decodeTable[225] = 0x28;
            decodeTable[226] = 0xf2;
            decodeTable[227] = 0x69;
            decodeTable[228] = 0x74;
            decodeTable[229] = 0x68;
            decodeTable[230] = 0xb7;
            decodeTable[231] = 0xa3;
            decodeTable[232] = 0x50;
            decodeTable[233] = 0xd0;
            decodeTable[234] = 0x79;
            decodeTable[235] = 0x1d;
            decodeTable[236] = 0xfc;
            decodeTable[237] = 0xce;
            decodeTable[238] = 0x8a;
            decodeTable[239] = 0x8d;
            decodeTable[240] = 0x2e;
            decodeTable[241] = 0x62;
            decodeTable[242] = 0x30;
            decodeTable[243] = 0xea;
            decodeTable[244] = 0xed;
            decodeTable[245] = 0x2b;
            decodeTable[246] = 0x26;
            decodeTable[247] = 0xb9;
            decodeTable[248] = 0x81;
            decodeTable[249] = 0x7c;
            decodeTable[250] = 0x46;
            decodeTable[251] = 0x89;
            decodeTable[252] = 0x73;
            decodeTable[253] = 0xa2;
            decodeTable[254] = 0xf7;
            decodeTable[255] = 0x72;
        } catch (Exception e) {
            // A failure here is logged and class initialization still completes, so any entry not
            // yet assigned would keep the array default of 0 instead of stopping the class from
            // loading.
            AppLog.error("BufferEncrypt", e);
        }
    }
}
