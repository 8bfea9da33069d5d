/*
 * Wraps one client TCP socket, its streams, and a set of state bits guarded by a private lock.
 * Subclasses connect with openSocket, move bytes with writeBytes and readBytes, and tear down with
 * closeSocket, which nulls the socket and streams so that isSocketConnected reports false
 * afterwards. readBytes loops until the requested count has arrived and returns 1, 0 or -1, which
 * callers use to choose between giving up quietly and reconnecting. Flags are combined bitwise, so
 * several can be set at once.
 */
package com.dorraro.socket;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;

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

/**
 * 
 * 类<b>SocketConnection.java</b> TCP连接类
 * 
 *            <p>
 *            <b>详细说明</b>封装TCP客户端连接的创建和断开，
 *            内部以int位集合维护Flag标识，可按需扩充。
 */
public class SocketConnection {

	/**
	 * Each flag is a separate bit (1, 2 and 256), so any combination fits in flag and none
	 * overlap.
	 */
	public static final int FLAG_RECONNECT = 1;
	public static final int FLAG_TIMEOUT = 2;
	public static final int FLAG_OPENED = 256;

	/**
	 * A zero-length array used only as the monitor for flag.
	 */
	private byte[] lock = new byte[0];
	private int flag;// 标志

	private volatile Socket socket = null;// Socket对象
	private volatile InputStream inStream = null;// 输入流
	private volatile OutputStream outStream = null;// 输出流

	protected void clearFlags() {
		synchronized (lock) {
			flag = 0;
		}
	}

	/**
	 * 判断Socket是否已连接
	 * 
	 */
	protected boolean isSocketConnected() {
		try {
			if (socket != null) {
				synchronized (socket) {
					if (!socket.isClosed() && socket.isConnected()) {
						return true;
					} else
						return false;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected void onStateReset() {
	}

	/**
	 * 关闭Socket连接
	 * 
	 */
	protected void closeSocket() {

		AppLog.logDebugMessage(this, "closeSocket");// debug

		// Each shutdown and close step has its own try, so one failure does not skip the rest, and
		// each field is nulled in finally.
		if (socket != null) {

			try {
				// 不再接收输入，丢弃任何还没有读的内容。
				AppLog.logDebugMessage(this, "shutdownInput");
				socket.shutdownInput();
			} catch (IOException e) {
				// 异常日记
				AppLog.logErrorException(this, e);
			}

			try {
				// 不再发送输出
				AppLog.logDebugMessage(this, "shutdownOutput");
				socket.shutdownOutput();
			} catch (IOException e) {
				// 异常日记
				AppLog.logErrorException(this, e);
			}

			if (inStream != null) {
				try {
					AppLog.logDebugMessage(this, "inStream close");
					inStream.close();
				} catch (IOException e) {
					// 异常日记
					AppLog.logErrorException(this, e);
				} finally {
					inStream = null;
				}
			}

			if (outStream != null) {
				try {
					AppLog.logDebugMessage(this, "outStream close");
					outStream.close();
				} catch (IOException e) {
					// 异常日记
					AppLog.logErrorException(this, e);
				} finally {
					outStream = null;
				}
			}

			try {
				AppLog.logDebugMessage(this, "sock close");
				socket.close();
			} catch (IOException e) {
				// 异常日记
				AppLog.logErrorException(this, e);
			} finally {
				socket = null;
			}
		}
	}

	/**
	 * 开启Socket连接
	 * 
	 */
	protected boolean openSocket(String szHost, int nPort, int nConTimeout,
			int reportTag) {
		String exception = "";
		if (LanveriaApp.getInstance().isTestMode()) {
			AppLog.logDebugMessage(this, "openSocket " + szHost + ":" + nPort);
		}

		try {
			InetSocketAddress inetSocketAddress = new InetSocketAddress(szHost,
					nPort);
			socket = new Socket();
			// Waits at most nConTimeout ms for the connection; a timeout lands in the catch
			// blocks.
			socket.connect(inetSocketAddress, nConTimeout);

			// Disables Nagle batching, so small packets such as heartbeats go out at once.
			socket.setTcpNoDelay(true);
			// 是否在Socket上发送全双工OOB数据
			socket.setOOBInline(true);
			// 关闭linger：close()立即返回
			socket.setSoLinger(false, 0);
			inStream = socket.getInputStream();
			outStream = socket.getOutputStream();
			return true;
		} catch (UnknownHostException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			// String.valueOf turns a missing message into a non-empty text, so the check in
			// finally still sees the failure.
			exception = String.valueOf(e.getMessage());
		} catch (NoRouteToHostException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			exception = String.valueOf(e.getMessage());
		} catch (PortUnreachableException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			exception = String.valueOf(e.getMessage());
		} catch (ConnectException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			exception = String.valueOf(e.getMessage());
		} catch (SocketException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			exception = String.valueOf(e.getMessage());
		} catch (SocketTimeoutException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			exception = String.valueOf(e.getMessage());
		} catch (IOException e) {
			// 异常日记
			AppLog.logErrorException(this, e);
			exception = String.valueOf(e.getMessage());
		} catch (IllegalArgumentException e) {
			exception = String.valueOf(e.getMessage());
		} finally {
			// Without an exception this block does not return, and the true from the try stands.
			if (!"".equals(exception)) {
				if (reportTag > 0)
					UploadReporter
							.sessionFor(100006)
							.recordParam(100006,
									"ret_msg",
									"ip=" + szHost + ",port=" + nPort + ","
											+ exception, false, new int[] {});

				return false;
			}

		}

		return true;
	}

	/**
	 * 写包
	 * 
	 * */
	protected void writeBytes(byte[] data, int length) throws IOException {
		// Flushes after every packet; an IOException propagates to the caller.
		outStream.write(data, 0, length);
		outStream.flush();
	}

	/**
	 * 添加一个Flag标识
	 * 
	 */
	protected void addFlag(int flagval) {
		synchronized (lock) {
			flag |= flagval;
		}
	}

	/**
	 * 移除一个Flag标识
	 * 
	 */
	protected void removeFlag(int flagval) {
		synchronized (lock) {
			flag &= ~flagval;
		}
	}

	/**
	 * 判断是否含有Flag标识
	 * 
	 */
	protected boolean hasFlag(int flagval) {
		synchronized (lock) {
			// Works because every flag value is positive.
			return (flag & flagval) > 0;
		}
	}

	private int totalRead;
	private int readCount;

	/**
	 * 读包
	 * 
	 * @param buffer
	 *            缓存流
	 * @param offset
	 *            偏移量
	 * @param length
	 *            读入的长度
	 * @param timeout
	 *            未使用
	 * @return 1 读满length；0 读超时；-1 读取出错或流已结束
	 * */
	protected int readBytes(byte[] buffer, int offset, int length, int timeout) {

		// Returns 0 when there is no input stream, or when a SocketTimeoutException stops the
		// read, in which case bytes already read are discarded. timeout is ignored.
		int ret = 0;// 读取结果

		if (inStream != null) {

			if (LanveriaApp.getInstance().isTestMode()) {
				AppLog.logDebugMessage(this, offset + "-" + length);
			}

			try {

				totalRead = 0;
				// Loops because a single read may return fewer bytes; for example, 13 requested
				// bytes may arrive as 8 and then 5.
				while (totalRead != length) {
					if (LanveriaApp.getInstance().isTestMode()) {
						AppLog.logDebugMessage(this, "start:" + (totalRead + offset) + " length:" + (length - totalRead));
					}
					readCount = inStream.read(buffer, (totalRead + offset), (length - totalRead));

					// End of stream is reported as -1, which callers treat as a broken link.
					if (-1 == readCount) {
						if (LanveriaApp.getInstance().isTestMode()) {
							AppLog.logDebugMessage(this, "readBytes -1");
						}
						return -1;
					}

					totalRead += readCount;
				}

				if (LanveriaApp.getInstance().isTestMode()) {
					AppLog.logDebugMessage(this, "readBytes " + length);
				}

				ret = 1;
			} catch (SocketTimeoutException e) {
				AppLog.logErrorException(this, e);
			} catch (IOException e) {
				AppLog.logErrorException(this, e);
				ret = -1;
			} catch (Exception e) {
				// Any other unexpected exception is also reported as -1.
				ret = -1;
			}
		}
		return ret;
	}

}
