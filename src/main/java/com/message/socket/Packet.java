/*
 * Builds and parses binary packets for the message socket, with a header followed by a body of
 * length-prefixed fields. Senders call obtain, then init, then write calls, then finishPacket,
 * then hand getBuffer and getLength to the socket. Receivers fill the buffer, set recvLength, call
 * decryptBody, then read fields in the order the sender wrote them, and check hasError at the end.
 * Packets live in a static pool; recycle marks one free so a later obtain can reuse it and its
 * grown buffer.
 */
package com.message.socket;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.dorraro.socket.BufferCipher;
import com.dorraro.socket.ByteCodec;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Packet
{
	/**
	 * Layout set by init and finishPacket: bytes 0–1 hold the length short, 2–3 fixed marker
	 * bytes, 4 the type byte, 5–6 the command short; the body starts at offset 7.
	 */
	public static final int HEADER_LENGTH = 7;

	/**
	 * Every Packet ever created stays in this list, guarded by sync; nothing removes entries, so
	 * the pool only grows to the peak number in use at once.
	 */
	private static ArrayList<Packet> pool = new ArrayList<Packet>();

	/**
	 * Zero-length array used only as the lock for pool scans and inUse changes.
	 */
	private static final byte[] sync = new byte[0];
	private int cmd;
	private int seq;
	/**
	 * Starts at 8192 bytes and only grows through ensureCapacity; reset keeps the grown array for
	 * the next user.
	 */
	private byte[] buffer;
	/**
	 * tempLength and tempBytes are scratch fields shared by many methods, so one Packet must not
	 * be read or written from two threads at once.
	 */
	private int tempLength;
	private byte[] tempBytes;
	/**
	 * Write cursor while building and read cursor while parsing; after writes it equals the total
	 * packet size.
	 */
	private int position;
	/**
	 * Count of valid received bytes; every read checks against this, not against buffer.length.
	 */
	private int recvLength;
	private long lastLong;
	private short lastShort;
	/**
	 * Sticky: set by any failed read and cleared only by reset, so one check after a whole
	 * sequence of reads is enough.
	 */
	private boolean hasError;
	private boolean inUse;
	public ByteCodec codec;
	private boolean checked;
	private byte encodeKey;
	private byte decodeKey;
	public static final int MAX_STRING_LENGTH = 65536;
	public static final int DEFAULT_BUFFER_SIZE = 8192;
	public static final int MAX_BUFFER_SIZE = 262144;
	public static final int BUFFER_STEP = 1024;
	public static final String EMPTY_STRING = "";
	private Packet()
	{
		this.buffer = new byte[8192];

		this.checked = false;
		this.codec = new ByteCodec();
		reset();
	}

	/**
	 * Writes an int length and then the raw bytes, with no zero terminator, unlike writeString.
	 */
	private void writeBytes(byte[] paramArrayOfByte)
	{
		writeInt(paramArrayOfByte.length);
		this.tempLength = paramArrayOfByte.length;
		if (this.position + this.tempLength > this.buffer.length)
			ensureCapacity(this.tempLength);
		System.arraycopy(paramArrayOfByte, 0, this.buffer, this.position,
				paramArrayOfByte.length);
		this.position += paramArrayOfByte.length;
	}

	/**
	 * Linear scan under the lock; the first free packet is reset and reused, otherwise a new one
	 * is created and added to the pool.
	 */
	public static Packet obtain()
	{
		synchronized (sync)
		{
			for (int i = 0; i < pool.size(); ++i)
			{
				Packet localPacket = pool.get(i);
				if (!(localPacket.inUse))
				{
					// reset clears inUse, so it must run before inUse is set back to true.
					localPacket.reset();
					localPacket.inUse = true;
					return localPacket;
				}
			}
			Packet localPacket = new Packet();
			pool.add(localPacket);
			localPacket.inUse = true;
			return localPacket;
		}
	}

	private void logReadError()
	{
		AppLog.logErrorWithTrace(this, "error read packet "
				+ this.codec.toHexRange(this.buffer, 0, this.recvLength));
	}

	/**
	 * Reads an int length and then that many bytes, keeping any trailing terminator. A too-short
	 * buffer or an oversize length sets hasError and yields null, while a length below 1 yields
	 * null without setting hasError.
	 */
	private byte[] readStringBytes()
	{
		byte[] arrayOfByte = null;
		if (this.position + 4 > this.recvLength)
		{
			logReadError();
			this.hasError = true;
		}
		else
		{
			int i = this.codec.readIntAt(this.buffer, this.position);
			this.position += 4;
			if (i < 1)
			{
				AppLog.logErrorWithTrace(this, "empty string");

				return arrayOfByte;
			}
			if ((i > 65536) || (i > this.recvLength - this.position))
			{
				logReadError();
				this.hasError = true;
			}
			else
			{
				int j = this.position;
				arrayOfByte = new byte[i];
				this.position += i;
				System.arraycopy(this.buffer, j, arrayOfByte, 0,
						arrayOfByte.length);
			}
		}
		return arrayOfByte;
	}

	/**
	 * Grows by the smallest multiple of 1024 that covers the request; for example, a request of
	 * 1500 adds 2048, so an 8192 buffer becomes 10240.
	 */
	private void ensureCapacity(int paramInt)
	{

		this.tempLength = 1024;
		while (this.tempLength < paramInt)
			this.tempLength += 1024;
		this.tempBytes = new byte[this.buffer.length + this.tempLength];
		// Only the first position bytes are carried over; bytes beyond the cursor are not copied.
		System.arraycopy(this.buffer, 0, this.tempBytes, 0, this.position);
		this.buffer = this.tempBytes;
		this.tempBytes = null;
	}

	/**
	 * Leaves buffer, cmd and seq as they were; only cursors and flags are cleared.
	 */
	private void reset()
	{
		this.position = 0;
		this.recvLength = 0;
		this.inUse = false;
		this.hasError = false;
		this.checked = false;
	}

	/**
	 * Clears inUse under the pool lock, so the caller must stop using this packet at once: the
	 * next obtain may hand it out and overwrite it.
	 */
	public void recycle()
	{
		synchronized (sync)
		{
			reset();
		}
	}

	public boolean hasError()
	{
		return this.hasError;
	}

	/**
	 * The length field counts everything after itself. For the 13-byte login packet it is 11. Call
	 * this only after the last write, because the cipher step covers only bytes 7 up to the
	 * current position.
	 */
	public void finishPacket()
	{
		this.codec.writeShort(this.position - 2, this.buffer, 0);
		BufferCipher.decrypt(this.buffer, 7, this.position,
				BufferCipher.encodeTable);
	}

	public byte[] getBuffer()
	{
		return this.buffer;
	}

	/**
	 * Applies BufferCipher with decodeTable to everything after the header, up to the whole
	 * buffer's length, then moves the cursor to 7 so that reads start at the body.
	 */
	public void decryptBody()
	{
		BufferCipher.encrypt(this.buffer, 7, this.buffer.length, 0,
				BufferCipher.decodeTable);
		this.position = 7;
	}

	public void logCheckError()
	{
		AppLog.logErrorWithTrace(this, "error check packet "
				+ this.codec.toHexRange(this.buffer, 0, this.recvLength));
	}

	public void logSend()
	{
		if (LanveriaApp.getInstance().isTestMode())
		{
			AppLog.logDebugMessage(this, "send cmd=0x"
					+ Integer.toHexString(this.cmd) + " seq="
					+ Integer.toString(this.seq) + " length="
					+ Integer.toString(this.position));
			AppLog.logDebugMessage(this, "send"
					+ this.codec.toHexRange(this.buffer, 0, this.position));
		}
	}

	public void logRecv()
	{
		if (LanveriaApp.getInstance().isTestMode())
		{
			AppLog.logDebugMessage(this, "recv cmd=0x"
					+ Integer.toHexString(this.cmd) + " seq="
					+ Integer.toString(this.seq) + " length="
					+ Integer.toString(this.recvLength));
			AppLog.logDebugMessage(this, "recv"
					+ this.codec.toHexRange(this.buffer, 0, this.recvLength));
		}
	}

	public int getCmd()
	{
		return this.cmd;
	}

	public int getRecvLength()
	{
		return this.recvLength;
	}

	/**
	 * True when at least 13 bytes were received.
	 */
	public boolean hasMinimumHeader()
	{
		return (this.recvLength >= 13);
	}

	/**
	 * The cursor moves past the header, so body writes follow it. Bytes 0–1 are left for
	 * finishPacket to fill.
	 */
	public void init(int paramInt1, int paramInt2)
	{
		this.cmd = paramInt1;
		this.position = 7;
		// header: magic bytes, then type byte and command
		this.buffer[2] = 66;
		this.buffer[3] = 89;
		this.codec.writeShort(paramInt1, this.buffer, 5);
		// Only the low 8 bits of the type are stored.
		this.buffer[4] = (byte) paramInt2;
	}


	/**
	 * Writes the low 32 bits first, then the high 32 bits, so 2^32 + 5 writes 5 and then 1. The
	 * split uses bit shifts, so every long value is exact.
	 */
	public void writeInt64(long paramLong)
	{
		int i = (int) paramLong;
		int j = (int) (paramLong >> 32);
		writeInt(i);
		writeInt(j);
	}


	public void setEncodeKey(byte paramByte)
	{
		this.encodeKey = paramByte;
	}

	public int getLength()
	{
		return this.position;
	}

	public void setDecodeKey(byte paramByte)
	{
		this.decodeKey = paramByte;
	}

	/**
	 * Writes the UTF-8 bytes with no length prefix and no terminator, so the reader must already
	 * know the size. Null is treated as empty, and an encoding failure writes nothing.
	 */
	public void writeRawString(String paramString)
	{
		this.tempBytes = null;
		try
		{
			if (paramString == null)
				this.tempBytes = "".getBytes("utf-8");
			else
				this.tempBytes = paramString.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException localUnsupportedEncodingException)
		{
			AppLog.logErrorException(this, localUnsupportedEncodingException);
			return;
		}
		this.tempLength = this.tempBytes.length;
		if (this.position + this.tempLength > this.buffer.length)
			ensureCapacity(this.tempLength);
		System.arraycopy(this.tempBytes, 0, this.buffer, this.position,
				this.tempBytes.length);
		this.position += this.tempBytes.length;
	}

	

	/**
	 * Moves the first position bytes right by insertLength and grows the cursor to match. The
	 * first insertLength bytes keep their old content for the caller to overwrite. A length of
	 * zero or less does nothing.
	 */
	public void insertHeader(int insertLength)
	{
		if (insertLength < 1)
			return;
		if (this.position + insertLength > this.buffer.length)
			ensureCapacity(insertLength);
		// System.arraycopy copies overlapping ranges as if through a temporary copy, so the right
		// shift within one array does not corrupt data.
		System.arraycopy(this.buffer, 0, this.buffer, insertLength,
				this.position);
		this.position += insertLength;
	}

	/**
	 * Grows the buffer when the announced size exceeds it; for example, 9000 against 8192 asks for
	 * 808, which rounds up to 1024 and gives 9216.
	 */
	public void setRecvLength(int c)
	{
		this.recvLength = c;
		this.tempLength = (this.recvLength - this.buffer.length);
		if (this.tempLength > 0)
			ensureCapacity(this.tempLength);
	}

	public void setCmd(int cmd)
	{
		this.cmd = cmd;
	}

	// //////////-----------------read line--------------/////////

	public byte readByte()
	{
		// Each read checks the bytes left before recvLength. When too few remain, it logs, sets
		// hasError and returns 0 without moving the cursor.
		if (this.position + 1 > this.recvLength)
		{
			logReadError();
			this.hasError = true;
			return 0;
		}
		return this.buffer[(this.position++)];
	}

	public int readInt()
	{
		if (this.position + 4 > this.recvLength)
		{
			logReadError();
			this.hasError = true;
			return 0;
		}
		this.tempLength = this.codec.readIntAt(this.buffer, this.position);
		this.position += 4;
		AppLog.logInfoArgs(this, this.tempLength);
		return this.tempLength;
	}

	/**
	 * Checks all 8 bytes up front, so both readInt calls below succeed.
	 */
	public long readInt64()
	{
		if (this.position + 8 > this.recvLength)
		{
			logReadError();
			this.hasError = true;
			return 0L;
		}
		long l1 = readInt();
		long l2 = readInt();
		// The low word is masked to unsigned and the signed high word is scaled by 2^32. For
		// example, low -1 with high 0 gives 4294967295.
		long l3 = (long) ((l1 & 0xFFFFFFFFL) + l2 * Math.pow(2.0D, 32.0D));
		this.lastLong = l3;
		return this.lastLong;
	}

	public short readShort()
	{
		if (this.position + 2 > this.recvLength)
		{
			logReadError();
			this.hasError = true;
			return 0;
		}
		this.lastShort = this.codec.readShortAt(this.buffer, this.position);
		this.position += 2;
		return this.lastShort;
	}

	/**
	 * Reverses writeString: the length counts the zero terminator, so one byte fewer is decoded. A
	 * length below 1 returns "" without setting hasError, while an oversize length or one that
	 * runs past recvLength sets it.
	 */
	public String readString()
	{
		this.lastLong = readInt();
		AppLog.logInfoArgs(this, this.lastLong);
		if (this.lastLong < 1L)
		{
			AppLog.logErrorWithTrace(this, "empty string");
			return "";
		}
		if (this.lastLong > 65536L)
		{
			AppLog.logInfoArgs(this, this.lastLong);
			logReadError();
			this.hasError = true;
			return "";
		}
		if (this.lastLong > (long) (this.recvLength - this.position))
		{
			logReadError();
			this.hasError = true;
			return "";
		}
		String strTemp = "";
		try
		{
			this.tempLength = this.position;
			// The cursor moves by the full length so the terminator is skipped, even though only
			// length-1 bytes become the string.
			this.position += (int) this.lastLong;
			strTemp = new String(this.buffer, this.tempLength,
					(int) (this.lastLong - 1L), "utf-8");
		}
		catch (UnsupportedEncodingException localUnsupportedEncodingException)
		{
			AppLog.logErrorException(this, localUnsupportedEncodingException);
			logReadError();
			this.hasError = true;
			return "";
		}
		catch (StringIndexOutOfBoundsException localUnsupportedEncodingException)
		{
			AppLog.logErrorException(this, localUnsupportedEncodingException);
			logReadError();
			this.hasError = true;
			return "";
		}
		return strTemp;
	}

	// //////-----------------write line-------------///////////
	public void writeByte(byte myData)
	{
		if (this.position + 1 > this.buffer.length)
			ensureCapacity(1);

		this.buffer[(this.position++)] = myData;
	}

	/**
	 * Like the other single-value writers, this grows the buffer by one 1024-byte step when the
	 * value would not fit.
	 */
	public void writeInt(int paramInt) 
	{
		if (this.position + 4 > this.buffer.length)
		{
			ensureCapacity(4);
		}
		this.codec.writeInt(paramInt, this.buffer, this.position);
		this.position += 4;
	}

	public void writeShort(short paramShort) 
	{
		if (this.position + 2 > this.buffer.length)
		{
			ensureCapacity(2);
		}
		this.codec.writeShort(paramShort, this.buffer, this.position);
		this.position += 2;
	}

	/**
	 * Writes the byte count plus one, then the UTF-8 bytes, then a zero. For example, "hi" becomes
	 * int 3 followed by 'h', 'i', 0, which is 7 bytes in all. Null is sent as an empty string.
	 */
	public void writeString(String paramString)
	{
		this.tempBytes = null;
		try
		{
			if (paramString == null)
				this.tempBytes = "".getBytes("utf-8");
			else
				this.tempBytes = paramString.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			AppLog.logErrorException(this, e);
			return;
		}
		writeInt(this.tempBytes.length + 1);
		this.tempLength = (this.tempBytes.length + 1);
		AppLog.logInfoArgs(this, this.tempLength);
		// tempLength already includes the terminator, so the zero byte written below is covered by
		// this growth check.
		if (this.position + this.tempLength > this.buffer.length)
			ensureCapacity(this.tempLength);
		System.arraycopy(this.tempBytes, 0, this.buffer, this.position,
				this.tempBytes.length);
		
		this.position += this.tempBytes.length;
		this.buffer[(this.position++)] = 0;
	}

}
