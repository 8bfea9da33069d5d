/*
 * Runs a client TCP session on top of SocketConnection. It connects with a bounded number of
 * retries, parses framed packets in readPacket, writes packets in writePacket, and watches the
 * link with an idle counter and heartbeats. The public calls open, sendPacket, close and the wait
 * methods only post messages to a HandlerThread, which ensureHandler creates lazily, so callers
 * hand the work to that looper thread. State is shared through the inherited flag bits, retryCount
 * and the volatile idleCount. A failed read, write or local socket check sets FLAG_RECONNECT and
 * posts message 3; while that flag is set, heartbeats and idle checks are skipped and outgoing
 * packets are re-queued or dropped.
 */
package com.dorraro.socket;

import android.os.HandlerThread;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.NetworkUtils;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.php.JsonUtil;

import java.io.IOException;

import org.json.JSONObject;

public final class ConnectionManager extends SocketConnection {

	public static final int STATE_INIT = 0;
	/**
	 * Negative so that onStateChanged can tell these apart from the positive idle counts sent by
	 * handleIdle and the 0 sent on a heartbeat ack.
	 */
	public static final int RESULT_CONNECTED = -1;
	public static final int RESULT_FAILED = -2;

	public static final int CMD_LOGOUT = 0x1002;
	public static final int CMD_LOGIN = 0x1001;
	public static final int CMD_HEARTBEAT = 0x7002;
	public static final int CMD_HEARTBEAT_ACK = 0x7001;

	public static final int IDLE_CHECK_MS = 10000;
	/**
	 * Once handleIdle has counted this many idle ticks without a heartbeat ack, it starts a
	 * reconnect.
	 */
	public static final int MAX_IDLE_COUNT = 4;
	public static final int CONNECT_TIMEOUT_MS = 5000;
	/**
	 * Used only as the delay of the message 6 that postIdleCheck posts.
	 */
	public static final int RECONNECT_DELAY_MS = 8000;
	/**
	 * handleConnect makes attempts while retryCount is below this, and when retryCount equals it,
	 * reports onFailed and stops.
	 */
	public static final int MAX_RETRY = 3;
	/**
	 * Delay for the logout wait and the login timeout; waitNoneLogout doubles it to 16000 ms off
	 * the default network.
	 */
	public static final int DEFAULT_WAIT_MS = 8000;
	public static final int SHORT_DELAY_MS = 500;

	private PacketAdapter adapter = null;
	private SocketListener listener = null;
	private MessageHandler handler = null;
	private HandlerThread handlerThread = null;
	private PumpThread readThread;

	/**
	 * Starts at 0 and is changed only once: to 1 by the first successful connect or to 2 by a
	 * failure before any success.
	 */
	private int connectState = STATE_INIT;
	/**
	 * Set to 1 by shutdown to stop onServerPacket delivery, and reset to 0 when ensureHandler
	 * builds a new handler.
	 */
	private int closing = 0;
	/**
	 * Holds the 13-byte wire header: a 16-bit cmd at offset 2, the versions at bytes 4 and 5, a
	 * 16-bit body length at 6 and a 32-bit sequence at 9.
	 */
	private byte[] headBuf = new byte[13];
	private Packet packet;
	private int cmd;
	private int seqNo;

	private int bodyLength;
	private int retryCount = 0;
	private volatile int idleCount = 0;

	public ConnectionManager() {
		clearFlags();
	}

	/**
	 * Acts only when the connection is not already opened, so repeated opens are ignored. It tears
	 * down any old socket and read thread and clears all flags, including a previous timeout,
	 * before queueing the first connect.
	 */
	final void handleOpen() {
		if (!hasFlag(FLAG_OPENED)) {
			closeSocket();
			stopReadThread();
			clearFlags();
			addFlag(FLAG_OPENED);
			addFlag(FLAG_RECONNECT);
			retryCount = 0;
			idleCount = 0;
			postReconnect();
		}
	}

	/**
	 * Worked trace: a first failure sets connectState to 2, calls onFailed and leaves retryCount
	 * at 1. Failures at 1 and 2 raise it to 3, each after a 5 s sleep and a repost. The next call
	 * sees 3, calls onFailed, resets the count to 0 and posts nothing, so attempts stop until a
	 * reconnect is posted again.
	 */
	final void handleConnect() {
		if (!hasFlag(FLAG_OPENED) || !hasFlag(FLAG_RECONNECT)) {
			AppLog.logDebugMessage(this, "check reconnect");
			return;
		}
		// A timeout flag set by markTimeout ends the reconnect loop without connecting and clears
		// FLAG_RECONNECT.
		if (hasFlag(FLAG_TIMEOUT)) {
			retryCount = 0;
			idleCount = 0;
			removeFlag(FLAG_RECONNECT);
			AppLog.logDebugMessage(this, "need connect but set timeout");
			return;
		}
		if (retryCount < MAX_RETRY) {
			closeSocket();
			stopReadThread();
			// Restarts send sequence numbers at 0 for each new connection.
			nextSeq(0);

			AppLog.logDebugMessage(this,
					"connect try=" + String.valueOf(retryCount));

			String host;
			int port;
			if (SocketConfig.type == 0) {
				host = SocketConfig.getServerIp();
				port = SocketConfig.getServerPort();
			} else {
				host = SocketConfig.extraHost;
				port = SocketConfig.extraPort;
			}
			// retryCount is passed as reportTag, so openSocket reports a failure only on a retry,
			// never on the first attempt.
			if (openSocket(host, port, CONNECT_TIMEOUT_MS, retryCount)) {
				AppLog.logDebugMessage(this, "OpenSocket success");

				// Clearing the flag re-enables heartbeats, idle handling and direct writes.
				removeFlag(FLAG_RECONNECT);
				// Recovery results are reported only when the connect succeeded after at least one
				// failed attempt.
				if (retryCount > 0) {
					UploadReporter
							.sessionFor(100006)
							.recordParam(100006,
									"ret_code", 0, false,
									new int[] {});

					UploadReporter
					.sessionFor(100006)
									.recordParam(100006,
											"end_time",
											System.currentTimeMillis() / 1000, false,
											new int[] {});
				}

				retryCount = 0;
				idleCount = 0;
				if (connectState == STATE_INIT) {
					connectState = 1;
				}
				if (listener != null) {
					try {
						listener.onConnected();
					} catch (Exception e) {
						AppLog.logErrorException(this, e);
						JSONObject jSONObject = new JSONObject();
						JsonUtil.put(jSONObject, "m", "100");
						JsonUtil.put(jSONObject, "r", "-100");
						JsonUtil.put(jSONObject, "e",
								e.getClass().getName());
						JsonUtil.put(jSONObject, "h",
								"ip=" + SocketConfig.getServerIp()
										+ ",port="
										+ SocketConfig.getServerPort());
						UploadReporter.sessionFor(100005).recordParam(100005,
								"ret_msg", jSONObject, false, new int[] {});
					}
				}
				// The idle timer is armed before the read thread starts, so a link that stays
				// silent is still detected.
				postIdleTimer(IDLE_CHECK_MS);
				startReadThread();
				if (listener != null) {
					listener.onStateChanged(RESULT_CONNECTED);
				}

				AppLog.logDebugMessage(this, "socket connectivity open");
			} else {
				AppLog.logDebugMessage(this, "OpenSocket failed");
				if (retryCount > 0) {
					UploadReporter
							.sessionFor(100006)
							.recordParam(100006,
									"ret_code", 1, false,
									new int[] {});
				}

				// Only a failure before any success calls onFailed at once; it resets retryCount
				// to 0, which the increment below turns into 1.
				if (connectState == STATE_INIT) {
					connectState = 2;
					retryCount = 0;
					if (listener != null) {
						AppLog.logDebugMessage(this, "onFailed first");
						try {
							listener.onFailed();
						} catch (Exception e) {
							AppLog.logErrorException(this, e);
							JSONObject jSONObject = new JSONObject();
							JsonUtil.put(jSONObject, "m", "100");
							JsonUtil.put(jSONObject, "r", "-100");
							JsonUtil.put(jSONObject, "e", e
									.getClass().getName());
							JsonUtil.put(jSONObject, "h", "ip="
									+ SocketConfig.getServerIp() + ",port="
									+ SocketConfig.getServerPort());
							UploadReporter.sessionFor(100005).recordParam(100005,
									"ret_msg", jSONObject, false, new int[] {});
						}
					}
				}
				retryCount++;
				if (listener != null) {
					try {
						listener.onStateChanged(RESULT_FAILED);
						listener.onReconnectCount(retryCount);
					} catch (Exception e) {
						AppLog.logErrorException(this, e);
						JSONObject jSONObject = new JSONObject();
						JsonUtil.put(jSONObject, "m", "100");
						JsonUtil.put(jSONObject, "r", "-100");
						JsonUtil.put(jSONObject, "e",
								e.getClass().getName());
						JsonUtil.put(jSONObject, "h",
								"ip=" + SocketConfig.getServerIp()
										+ ",port="
										+ SocketConfig.getServerPort());
						UploadReporter.sessionFor(100005).recordParam(100005,
								"ret_msg", jSONObject, false, new int[] {});
					}
				}
				AppLog.logDebugMessage(this, "Sleep-->");
				// Blocks the current thread for 5 s before the next attempt is posted; an
				// interrupt is logged and the retry still goes ahead.
				try {
					Thread.sleep(CONNECT_TIMEOUT_MS);
				} catch (InterruptedException e) {
					AppLog.logErrorException(this, e);
				}
				AppLog.logDebugMessage(this, "<--Sleep");

				UploadReporter
						.sessionFor(100006)
						.recordParam(100006,
								"reload_cnt",
								retryCount, false,
								new int[] {});

				postReconnect();
			}
		} else {
			// Reached only when retryCount equals MAX_RETRY; no reconnect is posted, so
			// FLAG_RECONNECT stays set and writes are queued or dropped.
			if (retryCount == MAX_RETRY) {
				retryCount = 0;
				if (listener != null) {
					AppLog.logDebugMessage(this, "onFailed max");

					try {
						listener.onFailed();
					} catch (Exception e) {
						AppLog.logErrorException(this, e);
						JSONObject jSONObject = new JSONObject();
						JsonUtil.put(jSONObject, "m", "100");
						JsonUtil.put(jSONObject, "r", "-100");
						JsonUtil.put(jSONObject, "e",
								e.getClass().getName());
						JsonUtil.put(jSONObject, "h",
								"ip=" + SocketConfig.getServerIp()
										+ ",port="
										+ SocketConfig.getServerPort());
						UploadReporter.sessionFor(100005).recordParam(100005,
								"ret_msg", jSONObject, false, new int[] {});
					}
				}
			}
		}
	}

	/**
	 * Sends only on a live link. The packet goes through sendPacket, and when writePacket writes a
	 * heartbeat it arms the idle check.
	 */
	final void sendHeartbeat() {
		if (hasFlag(FLAG_OPENED) && !hasFlag(FLAG_RECONNECT)) {
			Packet pkt = Packet.obtainPacket();
			pkt.initHeader(CMD_HEARTBEAT, 2, 1);
			pkt.sealPacket();
			sendPacket(pkt);
		}
	}

	final void notifyFailed() {
		if (listener != null) {
			AppLog.logDebugMessage(this, "onFailed");

			try {
				listener.onFailed();
			} catch (Exception e) {
				AppLog.logErrorException(this, e);
			}
		}
	}

	/**
	 * Each call raises idleCount and reports it. With counts 1 to 3 and a connected socket,
	 * another check is posted in 8 s. The fourth call resets the count and reconnects. A heartbeat
	 * ack in readPacket resets the count and cancels the pending check.
	 */
	final void handleIdle() {
		if (hasFlag(FLAG_OPENED) && !hasFlag(FLAG_RECONNECT)) {
			idleCount++;
			if (listener != null) {
				listener.onStateChanged(idleCount);
			}
			AppLog.logDebugMessage(this, "socket connectivity idle " + idleCount);
			if (idleCount >= MAX_IDLE_COUNT) {
				idleCount = 0;
				addFlag(FLAG_RECONNECT);
				UploadReporter
						.sessionFor(100006)
						.recordParam(
								100006,
								"ip",
								SocketConfig.getServerIp() + ":"
										+ SocketConfig.getServerPort(),
								false, new int[] {});

				UploadReporter.sessionFor(100006).recordParam(100006,
								"slot_sit_at", System.currentTimeMillis() / 1000,
								false, new int[] {});

				UploadReporter
				.sessionFor(100006)
								.recordParam(100006,
										"start_time",
										System.currentTimeMillis() / 1000, false,
										new int[] {});

				postReconnect();
			} else {
				// A socket that is already closed locally triggers a reconnect at once, without
				// waiting for the idle limit.
				if (isSocketConnected()) {
					postIdleCheck();
				} else {
					AppLog.logDebugMessage(this, "local socket failed");
					addFlag(FLAG_RECONNECT);
					postReconnect();
				}
			}
		}
	}

	/**
	 * Builds the daemon handler thread only when there is none, including after shutdown has
	 * dropped it.
	 */
	private void ensureHandler() {
		if (handler == null) {
			closing = 0;
			handlerThread = new HandlerThread("SocketHandlerThread");
			handlerThread.setDaemon(true);
			handlerThread.start();
			handler = new MessageHandler(this, handlerThread.getLooper());
		}
	}

	private void postOpen() {
		handler.sendMessage(handler.obtainMessage(1));
	}

	private void postReconnect() {
		handler.sendMessage(handler
				.obtainMessage(3));
	}

	// 心跳发出后，若超时仍未收到回包则触发空闲检查
	private void postIdleCheck() {
		handler.sendMessageDelayed(
				handler.obtainMessage(6),
				RECONNECT_DELAY_MS);
	}

	/**
	 * Cancels only pending idle checks (message 6).
	 */
	private void cancelTimeout() {
		handler.removeMessages(6);
	}

	/**
	 * Returns true after a packet has been parsed and dispatched. It returns false when nothing
	 * could be read, and on read errors it also queues a reconnect.
	 */
	final boolean readPacket() {
		AppLog.logDebugMessage(this, "read");
		// 是否需要重连
		if (hasFlag(FLAG_RECONNECT)) {
			return false;
		}
		// 是否可用
		if (!isSocketConnected()) {
			AppLog.logDebugMessage(this, "canUse false");

			addFlag(FLAG_RECONNECT);
			postReconnect();
			return false;
		}

		AppLog.logDebugMessage(this, "canUse true");
		if (adapter != null) {
			byte[] byteHeader = adapter.getHeadBuffer();
			if (byteHeader != null) {
				int slen = byteHeader.length;
				if (slen > 0) {
					int ret = readBytes(byteHeader, 0, slen, 0);
					// A 0 from readBytes means a read timeout, so the adapter header read simply
					// returns without forcing a reconnect.
					if (ret == 0) {
						AppLog.logDebugMessage(this, "read adapter head 0");
						return false;
					}
					if (-1 == ret) {
						AppLog.logDebugMessage(this, "read adapter head sendConnection");
						addFlag(FLAG_RECONNECT);
						postReconnect();
						return false;
					}
					if (adapter != null) {
						adapter.onHeadConsumed();
					}
				}
			}
		}
		int ret = readBytes(headBuf, 0, 13, 0);

		if (ret == 0) {
			AppLog.logDebugMessage(this, "read 0");
			return false;
		}

		if (-1 == ret) {
			AppLog.logDebugMessage(this, "read sendConnection");
			addFlag(FLAG_RECONNECT);
			postReconnect();
			return false;
		}

		packet = Packet.obtainPacket();

		// Each field is byte-swapped in place in headBuf before it is read, so the header copied
		// into the packet later holds the swapped bytes.
		packet.codec.swap16At(headBuf, 2);
		cmd = packet.codec.readShortAt(headBuf, 2);
		packet.codec.swap32At(headBuf, 9);
		int sequence = packet.codec.readIntAt(headBuf, 9);
		packet.setHeader(cmd, sequence);
		packet.setPacketVer(headBuf[4]);
		packet.setSubPacketVer(headBuf[5]);

		packet.codec.swap16At(headBuf, 6);
		bodyLength = packet.codec.readShortAt(headBuf, 6);
		AppLog.logDebugMessage(this, "body length " + bodyLength);

		// For type != 0 a packet without a body goes to the listener with its header only. A
		// packet with a body is read in full below.
		if (SocketConfig.type != 0 && bodyLength == 0) {
			if (listener != null) {
				listener.onServerPacket(cmd, packet);
			}
			return true;
		}
		// Body lengths outside 0 to 262143 end the read: the packet is recycled and the connection
		// is rebuilt.
		if (bodyLength < 0 || bodyLength >= 262144) {
			AppLog.logDebugMessage(this,
					"read body length error " + Integer.toString(bodyLength));

			packet.recycle();
			addFlag(FLAG_RECONNECT);
			postReconnect();
			return false;
		}

		// Records header plus body as the packet length; for example, a 100-byte body gives 113.
		packet.setBodyLength(bodyLength + 13);
		System.arraycopy(headBuf, 0, packet.getBuffer(), 0,
				13);
		if (bodyLength > 0) {
			// 读body部分 - bodyLength
			ret = readBytes(packet.getBuffer(), 13,
					bodyLength, 0);
			// Unlike a timeout on the header, a timeout in the middle of a body forces a
			// reconnect, because the stream is left part-way through a packet.
			if (ret == 0) {
				AppLog.logDebugMessage(this, "read body timeout");

				packet.recycle();
				addFlag(FLAG_RECONNECT);
				postReconnect();
				return false;
			}
			if (-1 == ret) {
				AppLog.logDebugMessage(this, "read body error");
				packet.recycle();
				addFlag(FLAG_RECONNECT);
				postReconnect();
				return false;
			}
		}
		// 包校验，解压body
		packet.checkAndInflate();
		packet.logRecv();
		// After shutdown sets closing, parsed packets are no longer delivered to the listener.
		if (listener != null && closing == 0) {
			try {
				AppLog.logDebugMessage(this, "onServerPacket");

				listener.onServerPacket(cmd, packet);
			} catch (Exception e) {
				AppLog.logErrorException(this, e);
			}
		}
		// A login reply cancels the pending login timeout (message 7) posted by postLoginTimeout.
		if (CommandCode.isLoginCommand(cmd)) {
			handler.removeMessages(7);
		}
		// A heartbeat ack resets the idle count, re-arms the idle timer, cancels the pending check
		// and reports state 0.
		if (CMD_HEARTBEAT_ACK == cmd) {
			idleCount = 0;
			postIdleTimer(IDLE_CHECK_MS);
			cancelTimeout();
			SocketListener currentListener = listener;
			if (currentListener != null) {
				currentListener.onStateChanged(0);
			}
			AppLog.logDebugMessage(this, "socket connectivity read");
		}
		return true;
	}

	private void startReadThread() {
		AppLog.logDebugMessage(this, "startReadThread");

		// At most one read thread exists; the call does nothing while one is recorded.
		if (readThread == null) {
			AppLog.logDebugMessage(this, "new ReadThread");

			readThread = new PumpThread(this);
			readThread.setName("SocketReadThread");
			readThread.setDaemon(true);
			readThread.start();
		}
	}

	/**
	 * Kills the thread and waits up to 2 s for it to end. The field is cleared even if the join is
	 * interrupted, and false means no thread was running.
	 */
	private boolean stopReadThread() {
		AppLog.logDebugMessage(this, "stopReadThread");

		if (readThread == null) {
			return false;
		}
		readThread.kill();
		long timeStart = System.currentTimeMillis();
		try {
			readThread.join(2000);
		} catch (InterruptedException e) {
			AppLog.logErrorException(this, e);
		} finally {
			readThread = null;
		}
		long timeCost = System.currentTimeMillis() - timeStart;
		return true;
	}

	/**
	 * Login and logout packets first arm their wait messages, which can also create the handler.
	 */
	final void writePacket(Packet pkt) {
		if (pkt.getCmd() == CMD_LOGOUT) {
			waitNoneLogout();
		}
		if (pkt.getCmd() == CMD_LOGIN) {
			waitNoneLogin();
		}

		if (hasFlag(FLAG_OPENED)) { // 是否已打开
			// The packet is re-posted only while a reconnect is queued, so it is handled after
			// that reconnect message. With no reconnect queued, the packet is dropped.
			if (hasFlag(FLAG_RECONNECT)) { // 是否需要重连
				if (handler.hasMessages(3)) {
					sendPacket(pkt);
				} else {
					pkt.recycle();
				}
			} else if (isSocketConnected()) { // 是否已连接
				try {
					if (SocketConfig.type == 0) {
						// Only type 0 stamps sequence numbers; nextSeq(1) hands out 0, 1, 2 and so
						// on.
						pkt.setSeq(nextSeq(1));
					}
					pkt.logSend();
					if (adapter != null) {
						// A positive return from the adapter is reserved as extra header space
						// before onPacketSend gets the packet.
						int headLen = adapter.nextSeq();
						if (headLen > 0) {
							pkt.reserveHeader(headLen);
						}
						adapter.onPacketSend(pkt);
					}
					AppLog.logDebugMessage(this, CommandCode.toString(pkt.getCmd()));
					writeBytes(pkt.getBuffer(), pkt.getLength());
					pkt.recycle();
					if (pkt.getCmd() == CMD_HEARTBEAT) {
						postIdleCheck();
					}
				} catch (IOException e) {
					// A failed write turns into a reconnect rather than reaching the caller.
					AppLog.logErrorException(this, e);
					addFlag(FLAG_RECONNECT);
					postReconnect();
				}
			} else {
				addFlag(FLAG_RECONNECT);
				postReconnect();
			}
		}
	}

	private void postPacket(Packet pkt) {
		handler.sendMessage(handler
				.obtainMessage(4, pkt));
	}

	/**
	 * The delayed message carries the boxed Integer 1 and the immediate one carries 0, so
	 * waitNoneLogin can cancel only the delayed wait.
	 */
	private void postLogoutWait(long delay) {
		if (0 == delay) {
			handler.sendMessage(handler.obtainMessage(
					2, 0));
		} else {
			handler.sendMessageDelayed(handler.obtainMessage(
					2, 1), delay);
		}
	}

	private void postIdleTimer(long delay) {
		if (0 == delay) {
			handler.sendMessage(handler
					.obtainMessage(5));
		} else {
			handler.sendMessageDelayed(handler
					.obtainMessage(5), delay);
		}
	}

	private void postLoginTimeout(long delay) {
		handler.sendMessageDelayed(
				handler.obtainMessage(7, 0), delay);
	}

	/**
	 * Order matters: the read thread is interrupted and closing is set before the socket closes,
	 * so no partial packet is delivered. The looper is then quit and the handler dropped, so a
	 * later call builds a fresh one. Reason 1 also calls onLogTimeout.
	 */
	final void shutdown(int reason) {
		if (1 == reason) {
			AppLog.logDebugMessage(this, "close Flag 1");
		} else {
			AppLog.logDebugMessage(this, "close Flag 0");
		}

		if (readThread != null) {
			readThread.interrupt();
		}
		closing = 1;
		closeSocket();
		stopReadThread();
		if (1 == reason) {
			if (listener != null) {
				AppLog.logDebugMessage(this, "onLogTimeout");

				listener.onLogTimeout();
			}
		}
		if (handlerThread != null && !handlerThread.isInterrupted()) {
			handlerThread.quit();
			handler = null;
			handlerThread = null;
		}
	}

	/**
	 * Makes the next handleConnect stop reconnecting.
	 */
	public void markTimeout() {
		addFlag(FLAG_TIMEOUT);
	}

	/**
	 * Cancels pending idle checks and reconnects, then posts the logout wait: 8000 ms, or 16000 ms
	 * when not on the default network.
	 */
	public void waitNoneLogout() {
		AppLog.logDebugMessage(this, "waitNoneLogout");

		long delay = DEFAULT_WAIT_MS;
		ensureHandler();
		handler.removeMessages(6);
		handler.removeMessages(3);
		if (NetworkUtils.isDefaultNetwork(LanveriaApp.getInstance())) {
			postLogoutWait(delay);
		} else {
			postLogoutWait(delay * 2);
			AppLog.logDebugMessage(this, "wait double");
		}
	}

	/**
	 * Cancels only the delayed logout wait, then arms the login timeout for 8000 ms.
	 */
	public void waitNoneLogin() {
		AppLog.logDebugMessage(this, "waitNoneLogin");

		long delay = DEFAULT_WAIT_MS;
		ensureHandler();// 创建并启动HandlerThread
		handler.removeMessages(2, 1);
		postLoginTimeout(delay);
	}

	public void setAdapter(PacketAdapter adapter) {
		this.adapter = adapter;
	}

	public void setListener(SocketListener listener) {
		this.listener = listener;
	}

	/**
	 * Always asynchronous: the packet is queued as message 4 on the handler thread.
	 */
	public void sendPacket(Packet pkt) {
		AppLog.logDebugMessage(this, "cmd");

		ensureHandler(); // 创建并启动HandlerThread
		postPacket(pkt);
	}

	/**
	 * Detaches the listener and adapter first, so no further callbacks are made. Clearing
	 * FLAG_OPENED makes writePacket and heartbeats do nothing before the immediate logout wait is
	 * posted.
	 */
	public void close() {
		AppLog.logDebugMessage(this, "close");

		setListener(null);
		setAdapter(null);
		ensureHandler(); // 创建并启动HandlerThread
		clearFlags();
		handler.removeMessages(6);
		handler.removeMessages(3);
		retryCount = 0;
		idleCount = 0;
		postLogoutWait(0);
	}

	/**
	 * Mode 0 resets the counter and returns 0. Mode 1 returns the current value and then
	 * increments it, for example 5 then 6. Any other mode returns -1 and leaves the counter as it
	 * is.
	 */
	public int nextSeq(int mode) {
		int seq = 0;
		switch (mode) {
		case 0: // 置0
			seqNo = 0;
			break;
		case 1: // 取值
			seq = seqNo;
			seqNo = seq + 1;
			break;
		default:
			seq = -1;
			break;
		}
		return seq;
	}

	/**
	 * Only queues message 1; the connection work happens later on the handler thread.
	 */
	public void open() {
		AppLog.logDebugMessage(this, "open");

		ensureHandler(); // 创建并启动HandlerThread
		postOpen();
	}

}
