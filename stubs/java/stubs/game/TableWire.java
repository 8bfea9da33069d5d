package stubs.game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the wire format of the game's table socket server (the side the client's
 * com.dorraro.socket.Packet talks to): 13-byte header "IC", u16 cmd, version byte, sub-version byte,
 * u16 body length, check byte, int32 sequence; numbers little-endian; strings as int32 (length + 1),
 * UTF-8 bytes and a NUL; int64 as low int then high int. The body goes through the fixed byte
 * substitution the protocol uses (ENCODE one way, its inverse the other); the check byte is the
 * negated sum of the plain body bytes.
 */
public final class TableWire {

	public static final int[] ENCODE = {
		0x70, 0x2f, 0x40, 0x5f, 0x44, 0x8e, 0x6e, 0x45, 0x7e, 0xab, 0x2c, 0x1f, 0xb4, 0xac, 0x9d, 0x91,
		0x0d, 0x36, 0x9b, 0x0b, 0xd4, 0xc4, 0x39, 0x74, 0xbf, 0x23, 0x16, 0x14, 0x06, 0xeb, 0x04, 0x3e,
		0x12, 0x5c, 0x8b, 0xbc, 0x61, 0x63, 0xf6, 0xa5, 0xe1, 0x65, 0xd8, 0xf5, 0x5a, 0x07, 0xf0, 0x13,
		0xf2, 0x20, 0x6b, 0x4a, 0x24, 0x59, 0x89, 0x64, 0xd7, 0x42, 0x6a, 0x5e, 0x3d, 0x0a, 0x77, 0xe0,
		0x80, 0x27, 0xb8, 0xc5, 0x8c, 0x0e, 0xfa, 0x8a, 0xd5, 0x29, 0x56, 0x57, 0x6c, 0x53, 0x67, 0x41,
		0xe8, 0x00, 0x1a, 0xce, 0x86, 0x83, 0xb0, 0x22, 0x28, 0x4d, 0x3f, 0x26, 0x46, 0x4f, 0x6f, 0x2b,
		0x72, 0x3a, 0xf1, 0x8d, 0x97, 0x95, 0x49, 0x84, 0xe5, 0xe3, 0x79, 0x8f, 0x51, 0x10, 0xa8, 0x82,
		0xc6, 0xdd, 0xff, 0xfc, 0xe4, 0xcf, 0xb3, 0x09, 0x5d, 0xea, 0x9c, 0x34, 0xf9, 0x17, 0x9f, 0xda,
		0x87, 0xf8, 0x15, 0x05, 0x3c, 0xd3, 0xa4, 0x85, 0x2e, 0xfb, 0xee, 0x47, 0x3b, 0xef, 0x37, 0x7f,
		0x93, 0xaf, 0x69, 0x0c, 0x71, 0x31, 0xde, 0x21, 0x75, 0xa0, 0xaa, 0xba, 0x7c, 0x38, 0x02, 0xb7,
		0x81, 0x01, 0xfd, 0xe7, 0x1d, 0xcc, 0xcd, 0xbd, 0x1b, 0x7a, 0x2a, 0xad, 0x66, 0xbe, 0x55, 0x33,
		0x03, 0xdb, 0x88, 0xb2, 0x1e, 0x4e, 0xb9, 0xe6, 0xc2, 0xf7, 0xcb, 0x7d, 0xc9, 0x62, 0xc3, 0xa6,
		0xdc, 0xa7, 0x50, 0xb5, 0x4b, 0x94, 0xc0, 0x92, 0x4c, 0x11, 0x5b, 0x78, 0xd9, 0xb1, 0xed, 0x19,
		0xe9, 0xa1, 0x1c, 0xb6, 0x32, 0x99, 0xa3, 0x76, 0x9e, 0x7b, 0x6d, 0x9a, 0x30, 0xd6, 0xa9, 0x25,
		0xc7, 0xae, 0x96, 0x35, 0xd0, 0xbb, 0xd2, 0xc8, 0xa2, 0x08, 0xf3, 0xd1, 0x73, 0xf4, 0x48, 0x2d,
		0x90, 0xca, 0xe2, 0x58, 0xc1, 0x18, 0x52, 0xfe, 0xdf, 0x68, 0x98, 0x54, 0xec, 0x60, 0x43, 0x0f,
	};
	public static final int[] DECODE = new int[256];
	static {
		for (int i = 0; i < 256; i++) {
			DECODE[ENCODE[i]] = i;
		}
	}

	/** One received frame: its command and its plain body. */
	public static final class Frame {
		public final int cmd;
		public final int ver;
		public final int sub;
		public final byte[] body;
		int pos;

		Frame(int cmd, int ver, int sub, byte[] body) {
			this.cmd = cmd;
			this.ver = ver;
			this.sub = sub;
			this.body = body;
		}

		public int readByte() {
			return body[pos++];
		}

		public short readShort() {
			int v = (body[pos] & 0xff) | (body[pos + 1] & 0xff) << 8;
			pos += 2;
			return (short) v;
		}

		public int readInt() {
			int v = (body[pos] & 0xff) | (body[pos + 1] & 0xff) << 8 | (body[pos + 2] & 0xff) << 16 | (body[pos + 3] & 0xff) << 24;
			pos += 4;
			return v;
		}

		public long readInt64() {
			long lo = readInt() & 0xffffffffL;
			return lo | ((long) readInt()) << 32;
		}

		public String readString() {
			int n = readInt();
			if (n < 1) {
				return "";
			}
			String s = new String(body, pos, n - 1, StandardCharsets.UTF_8);
			pos += n;
			return s;
		}

		public boolean hasMore() {
			return pos < body.length;
		}
	}

	/** Builds one frame body. */
	public static final class Body {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		public Body b(int v) {
			out.write(v);
			return this;
		}

		public Body s(int v) {
			out.write(v);
			out.write(v >> 8);
			return this;
		}

		public Body i(int v) {
			out.write(v);
			out.write(v >> 8);
			out.write(v >> 16);
			out.write(v >> 24);
			return this;
		}

		public Body l(long v) {
			i((int) v);
			return i((int) (v >>> 32));
		}

		public Body str(String v) {
			byte[] b = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
			i(b.length + 1);
			out.write(b, 0, b.length);
			out.write(0);
			return this;
		}

		public byte[] bytes() {
			return out.toByteArray();
		}
	}

	private TableWire() {
	}

	/** Seals one frame: header, check byte and substituted body. */
	public static byte[] seal(int cmd, int ver, int sub, int seq, byte[] plain) {
		byte[] f = new byte[13 + plain.length];
		f[0] = 'I';
		f[1] = 'C';
		f[2] = (byte) cmd;
		f[3] = (byte) (cmd >> 8);
		f[4] = (byte) ver;
		f[5] = (byte) sub;
		f[6] = (byte) plain.length;
		f[7] = (byte) (plain.length >> 8);
		int sum = 0;
		for (int k = 0; k < plain.length; k++) {
			sum += plain[k] & 0xff;
			f[13 + k] = (byte) ENCODE[plain[k] & 0xff];
		}
		f[8] = (byte) -sum;
		f[9] = (byte) seq;
		f[10] = (byte) (seq >> 8);
		f[11] = (byte) (seq >> 16);
		f[12] = (byte) (seq >> 24);
		return f;
	}

	/** Reads one frame, or null at the end of the stream. Fails when the check byte is wrong. */
	public static Frame read(DataInputStream in) throws IOException {
		byte[] h = new byte[13];
		try {
			in.readFully(h);
		} catch (java.io.EOFException e) {
			return null;
		}
		if (h[0] != 'I' || h[1] != 'C') {
			throw new IOException("bad frame start");
		}
		int cmd = (h[2] & 0xff) | (h[3] & 0xff) << 8;
		int len = (h[6] & 0xff) | (h[7] & 0xff) << 8;
		byte[] body = new byte[len];
		in.readFully(body);
		int sum = 0;
		for (int k = 0; k < len; k++) {
			body[k] = (byte) DECODE[body[k] & 0xff];
			sum += body[k] & 0xff;
		}
		if ((byte) -sum != h[8]) {
			throw new IOException("bad check byte for cmd 0x" + Integer.toHexString(cmd));
		}
		return new Frame(cmd, h[4], h[5], body);
	}

	public static void write(OutputStream out, int cmd, int seq, byte[] plain) throws IOException {
		out.write(seal(cmd, 2, 2, seq, plain));
		out.flush();
	}
}
