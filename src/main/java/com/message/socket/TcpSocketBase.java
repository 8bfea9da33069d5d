/*
 * Blocking TCP transport layer that holds one socket with its input and output streams and a set
 * of bit flags. openSocket connects with a timeout and sets the socket options. readBytes and
 * writeData move raw bytes, and closeSocket shuts both directions down before releasing the
 * streams and the socket. The flag word is changed only under flagLock, while the socket and
 * stream fields are volatile so that other threads see them once they are set to null. Subclasses
 * are expected to check isConnected and the flags around these calls.
 */
package com.message.socket;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class TcpSocketBase
{
	/**
	 * FLAG_CONNECTING and FLAG_CLOSING use separate bits, 256 and 2, so addFlag and removeFlag set
	 * and clear them independently.
	 */
	public static final int FLAG_CONNECTING = 256;
	public static final int FLAG_CLOSING = 2;
	private byte[] flagLock = new byte[0];
	private volatile Socket socket = null;
	private volatile InputStream inStream = null;
	private volatile OutputStream outStream = null;
	private int flag;
	public static int debugLevel = 1;

	protected void clearFlags()
	{
		synchronized (flagLock)
		{
			flag = 0;
		}
	}

	protected boolean isConnected()
	{
		boolean bRet = false;
		try
		{
			if (socket != null)
			{
				// The socket field is read again here and may have become null since the check
				// above; the NullPointerException catch turns that case into a false result.
				synchronized (socket)
				{
					if (!(socket.isClosed()) && (socket.isConnected()))
						bRet = true;
				}
			}
		}
		catch (NullPointerException localNullPointerException)
		{
			localNullPointerException.printStackTrace();
		}

		return bRet;
	}

	protected void onBeforeClose()
	{

	}

	protected void closeSocket()
	{
		AppLog.logDebugMessage(this, "closeSocket");
		if (this.socket == null)
			return;
		// IOExceptions from the shutdown steps are swallowed and other exceptions are only logged,
		// so closing always goes on to the stream and socket steps.
		try
		{
			AppLog.logDebugMessage(this, "shutdownInput");
			socket.shutdownInput();
		}
		catch (SocketException localSocketException1)
		{
		}
		catch (IOException localIOException1)
		{
		}
		catch (Exception localException1)
		{
			AppLog.logErrorException(this, localException1);
		}
		try
		{
			AppLog.logDebugMessage(this, "shutdownOutput");
			socket.shutdownOutput();
		}
		catch (SocketException localSocketException2)
		{
		}
		catch (IOException localIOException2)
		{
		}
		catch (Exception localException2)
		{
			AppLog.logErrorException(this, localException2);
		}

		if (this.inStream != null)
		{
			try
			{
				AppLog.logDebugMessage(this, "inStream close");
				inStream.close();
			}
			catch (IOException localIOException3)
			{
				AppLog.logErrorException(this, localIOException3);
			}
			finally
			{
				// Cleared in finally even if close throws, so a second closeSocket call skips this
				// stream.
				this.inStream = null;
			}
		}

		if (this.outStream != null)
		{
			try
			{
				AppLog.logDebugMessage(this, "outStream close");
				outStream.close();
			}
			catch (IOException localIOException4)
			{
				AppLog.logErrorException(this, localIOException4);
			}
			finally
			{
				this.outStream = null;
			}
		}

		try
		{
			AppLog.logDebugMessage(this, "sock close");
			socket.close();
		}
		catch (IOException localIOException5)
		{
			AppLog.logErrorException(this, localIOException5);
		}
		finally
		{
			// Nulled in finally, so isConnected reports false and later closeSocket calls return
			// early.
			this.socket = null;
		}
	}

	/**
	 * Sends the first len bytes and flushes at once, so nothing waits in a buffer; I/O errors go
	 * to the caller.
	 */
	protected void writeData(byte[] paramArrayOfByte, int len)
			throws IOException
	{
		this.outStream.write(paramArrayOfByte, 0, len);
		this.outStream.flush();
	}

	protected boolean openSocket(String host, int port, int timeout)
	{
		boolean bRet = true;
		if (LanveriaApp.getInstance().isTestMode())
			AppLog.logDebugMessage(this, "openSocket " + host + ":" + port);
		// The configuration task is only launched here: this method neither waits for it nor
		// returns, and the connect below still uses the host and port it was given.
		if ((host == null) || ("".equals(host)) || (port == 0))
			TipsTaskLauncher.executeWithTips(null, null, false,
					new InitTask(this));
		try
		{
			// A null host or an out-of-range port makes InetSocketAddress throw
			// IllegalArgumentException, which is caught below and reported as false.
			InetSocketAddress address = new InetSocketAddress(host, port);
			this.socket = new Socket();
			socket.connect(address, timeout);
			// Disables Nagle batching so small packets go out at once, delivers urgent data inline
			// in the stream, and turns off lingering on close.
			this.socket.setTcpNoDelay(true);
			this.socket.setOOBInline(true);
			this.socket.setSoLinger(false, 0);
			this.inStream = socket.getInputStream();
			this.outStream = socket.getOutputStream();
		}
		catch (UnknownHostException localUnknownHostException)
		{
			AppLog.logErrorException(this, localUnknownHostException);
			bRet = false;
		}
		catch (NoRouteToHostException localNoRouteToHostException)
		{
			AppLog.logErrorException(this, localNoRouteToHostException);
			bRet = false;
		}
		catch (PortUnreachableException localPortUnreachableException)
		{
			AppLog.logErrorException(this, localPortUnreachableException);
			bRet = false;
		}
		catch (ConnectException localConnectException)
		{
			AppLog.logErrorException(this, localConnectException);
			bRet = false;
		}
		catch (SocketException localSocketException)
		{
			AppLog.logErrorException(this, localSocketException);
			bRet = false;
		}
		catch (SocketTimeoutException localSocketTimeoutException)
		{
			AppLog.logErrorException(this, localSocketTimeoutException);
			bRet = false;
		}
		catch (IllegalArgumentException localIllegalArgumentException)
		{
			AppLog.logErrorException(this, localIllegalArgumentException);
			bRet = false;
		}
		catch (SecurityException localSecurityException)
		{
			AppLog.logErrorException(this, localSecurityException);
			bRet = false;
		}
		catch (IOException localIOException)
		{
			AppLog.logErrorException(this, localIOException);
			bRet = false;
		}
		return bRet;
	}

	protected void addFlag(int paramInt)
	{
		synchronized (flagLock)
		{
			this.flag |= paramInt;
		}
	}

	protected void removeFlag(int paramInt)
	{
		synchronized (flagLock)
		{
			// XOR with all ones inverts the mask, so only the given bits are cleared; for example,
			// removing 2 from 258 leaves 256.
			this.flag &= (paramInt ^ 0xFFFFFFFF);
		}
	}

	protected boolean hasFlag(int paramInt)
	{
		synchronized (flagLock)
		{
			// Any shared bit makes this true, so passing several bits asks whether at least one of
			// them is set.
			return ((this.flag & paramInt) > 0);
		}
	}

	/**
	 * These are fields, not locals, so concurrent readBytes calls on one instance would share
	 * them.
	 */
	private int readOffset;
	private int readCount;

	/**
	 * Loops until exactly length bytes have been stored starting at offset. It returns 1 on
	 * success and -1 on end of stream, an IOException or any other exception. It returns 0 when no
	 * input stream exists or the read timed out. For example, a 7-byte request answered with 4 and
	 * then 3 bytes returns 1.
	 */
	protected int readBytes(byte[] paramArrayOfByte, int offset, int length,
			int paramInt3)
	{
		int nRet = 0;
		if (inStream != null)
		{
			if (LanveriaApp.getInstance().isTestMode())
				AppLog.logDebugMessage(this, offset + "-" + length);
			try
			{
				readOffset = 0;
				while (readOffset != length)
				{
					if (LanveriaApp.getInstance().isTestMode())
						AppLog.logDebugMessage(
								this,
								"start:" + (readOffset + offset) + " length:"
										+ (length - readOffset));
					readCount = inStream.read(paramArrayOfByte, readOffset
							+ offset, length - readOffset);
					if (-1 == readCount)
					{
						if (LanveriaApp.getInstance().isTestMode())
							AppLog.logDebugMessage(this, "readBytes -1");
						return -1;
					}
					readOffset += readCount;
				}
				if (LanveriaApp.getInstance().isTestMode())
					AppLog.logDebugMessage(this, "readBytes " + length);
				return 1;
			}
			catch (SocketTimeoutException localSocketTimeoutException)
			{
				AppLog.logErrorException(this, localSocketTimeoutException);
			}
			catch (IOException localIOException)
			{
				AppLog.logErrorException(this, localIOException);
				nRet = -1;
			}
			catch (Exception localException)
			{
				nRet = -1;
			}
		}
		return nRet;
	}

}
