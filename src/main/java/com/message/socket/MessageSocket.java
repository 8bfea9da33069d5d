/*
 * Keeps one TCP connection open to the host and port given by MessageManager, reads packets framed
 * by a 7-byte header and hands each to a SocketListener. The public calls only post messages to a
 * SocketHandler on a private HandlerThread, so connects, writes, keep-alives, idle checks and
 * closes run one at a time there, while a ReadThread loops over readMessage. The two threads share
 * the TcpSocketBase flag set: flag 256 marks the socket as opened, and TcpSocketBase.debugLevel
 * marks a reconnect as pending, set whenever a reconnect is queued and cleared when a connect
 * succeeds. Writing a command-2 packet schedules an idle check 8 s later; a command-1 reply
 * cancels it and queues the next keep-alive; a check that fires queues a reconnect. Call open
 * before sending, since writes are ignored while flag 256 is clear.
 */
package com.message.socket;

import android.os.HandlerThread;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.NetworkUtils;
import com.lanveria.message.MessageManager;

import java.io.IOException;

public class MessageSocket extends TcpSocketBase {
    /**
     * Negative so that onStatus can tell these apart from the idle counts (0 and up) that
     * checkIdle and readMessage also report through it.
     */
    public static final int STATUS_CONNECT_FAILED = -2;
    public static final int STATUS_CONNECTED = -1;
    /**
     * Delay before the logout close when the default network is active; otherwise waitForLogout
     * waits 16000 ms.
     */
    public static final int WAIT_SHORT_MS = 8000;
    public static final int LONG_WAIT_MS = 10000;
    public static final int PACKET_FLAG_BASIC = 0x1001;
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int RETRY_DELAY_MS = 500;
    public static final int PACKET_FLAG_EXTENDED = 0x1002;
    /**
     * tryConnect makes this many failed opens, 5 s apart, before reporting onFailed and stopping.
     */
    public static final int MAX_RETRY_COUNT = 100;
    public static final int IDLE_CHECK_DELAY_MS = 8000;
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;

    private PacketAdapter adapter = null;
    private SocketListener listener = null;
    private SocketHandler handler = null;
    private HandlerThread handlerThread = null;
    /** 是否成功连接过一次 */
    private int connectedOnce = STATE_NONE;
    /**
     * Set to 1 by closeWithFlag and back to 0 only when ensureHandler builds a new handler thread;
     * while it is 1, readMessage stops passing packets to the listener.
     */
    private int closed = 0;
    private ReadThread readThread;
    /** 7-byte packet header: length at offset 0, command at offset 5 */
    private byte[] headBuffer = new byte[7];
    private Packet readPacket;
    /** 连接尝试计数*/
    private int tryCounter;
    private int retryCount = 0;
    private int bodyLength;
    private int cmd;
    /**
     * Volatile because the read thread resets it on a command-1 packet while the handler thread
     * counts it up in checkIdle.
     */
    private volatile int idleCount = STATE_NONE;
    
    public MessageSocket() {
        clearFlags();
    }

    /**
     * Runs on the handler thread for MSG_OPEN. It is ignored once flag 256 is set, so repeated
     * open calls do not tear down a live connection. Otherwise it drops any old socket and reader,
     * clears every flag (including a pause), marks the socket opened with a reconnect pending and
     * queues the first connect.
     */
    final void restartConnection() {
        if (hasFlag(256)) {
            return;
        }
        closeSocket();
        stopReadThread();
        clearFlags();
        addFlag(256);
        addFlag(TcpSocketBase.debugLevel);
        retryCount = 0;
        idleCount = 0;
        postConnect();
    }
    /**
     * Runs for MSG_CONNECT and acts only while the socket is opened with a reconnect pending, so a
     * connect message left over after a success does nothing.
     */
    final void tryConnect() {
        if (hasFlag(256) && hasFlag(TcpSocketBase.debugLevel)) {
            // While paused (flag 2), the pending reconnect is abandoned instead of dialled and
            // both counters are reset.
            if (hasFlag(2)) {
                retryCount = 0;
                idleCount = 0;
                removeFlag(TcpSocketBase.debugLevel);
                AppLog.logDebugMessage(this, "need connect but set timeout");
                return;
            }

            if (retryCount < MAX_RETRY_COUNT) {
                // The old socket and read thread are torn down first, so a stale reader is asked
                // to stop before the new connection opens.
                closeSocket();
                stopReadThread();
                attemptCounter(STATE_NONE);
                AppLog.logDebugMessage(this, "connect try=" + String.valueOf(retryCount));
                if (openSocket(MessageManager.getInstance().getHost(),MessageManager.getInstance().getPort(), CONNECT_TIMEOUT_MS)) {
                    AppLog.logDebugMessage(this, "OpenSocket success");
                    removeFlag(TcpSocketBase.debugLevel);
                    retryCount = 0;
                    idleCount = 0;
                    
                    if (connectedOnce == STATE_NONE) {
                        connectedOnce = STATE_ACTIVE;
                    }
                    
                    if (listener != null) {
                       try {
                            listener.onConnected();
                        } catch (Exception e) {
                            AppLog.logErrorException(this, e);
                        }
                    }
                    // The read thread starts only after onConnected returns, so the listener
                    // learns of the connection before any server packet arrives.
                    startReadThread();
                    
                    if (listener != null) {
                        listener.onStatus(STATUS_CONNECTED);
                    }
                    AppLog.logDebugMessage(this, "socket connectivity open");
                } else {
                    AppLog.logDebugMessage(this, "OpenSocket failed");
                    retryCount += 1;
                    
                    if (listener != null) {
                        try {
                             listener.onStatus(STATUS_CONNECT_FAILED);
                            listener.onRetry(retryCount);
                        } catch (Exception e) {
                            AppLog.logErrorException(this, e);
                        }
                    }
                    AppLog.logDebugMessage(this, "Sleep-->");
                   // The 5 s pause runs on the handler thread, so queued sends, keep-alives and
                   // closes wait behind it.
                   try {
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        AppLog.logErrorException(this, e);
                    }
                    AppLog.logDebugMessage(this, "<--Sleep");
                    // Each failed try queues the next one; the chain stops on success, a pause,
                    // the retry cap or close.
                    postConnect();
                }
            } else if (retryCount == MAX_RETRY_COUNT) {
                retryCount = 0;
                if (listener != null) {
                    AppLog.logDebugMessage(this, "onFailed max");
                     try {
                         listener.onFailed();
                     } catch (Exception e) {
                        AppLog.logErrorException(this, e);
                     }
                }
            }
        } else {
            AppLog.logDebugMessage(this, "check reconnect");
        }
    }

    /**
     * Builds a keep-alive only while the socket is opened and not reconnecting; it goes out
     * through sendPacket as a separate MSG_SEND, behind anything already queued.
     */
    final void sendKeepAlive() {
        if (!hasFlag(256)) {
            return;
        }

        if (!hasFlag(TcpSocketBase.debugLevel)) {
            Packet packet = Packet.obtain();
            packet.init(2, 2);
            packet.finishPacket();
            sendPacket(packet);
        }

    }

    private void notifyFailed() {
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
     * Runs when the MSG_IDLE_CHECK posted after a command-2 write was not cancelled by a command-1
     * reply in time.
     */
    final void checkIdle() {
        if (!hasFlag(256)) {
            return;
        }

        if (!hasFlag(TcpSocketBase.debugLevel)) {
            idleCount += 1;
            if (listener != null) {
                listener.onStatus(idleCount);
            }
            AppLog.logDebugMessage(this, "socket connectivity idle " + idleCount);
            // One missed reply is enough: the count starts at 0 and the increment makes it 1, so
            // the count is cleared and a reconnect is queued.
            if (idleCount >= 1) {
                idleCount = STATE_NONE;
                addFlag(TcpSocketBase.debugLevel);
                postConnect();
            } else if (isConnected() == false) {
                AppLog.logDebugMessage(this, "local socket failed");
                addFlag(TcpSocketBase.debugLevel);
                postConnect();
            } else {
                postIdleCheck();
            }
        }
    }

    /**
     * Creates the handler thread when none is running. Later posts reuse it until a close quits
     * it, and as a daemon it does not keep the process alive.
     */
    private void ensureHandler() {
        // closed is reset here, so a socket reopened after closeWithFlag delivers packets to the
        // listener again.
        if (handler == null) {
            closed = 0;
            handlerThread = new HandlerThread("SocketHandlerThread");
            handlerThread.setDaemon(true);
            handlerThread.start();
            handler = new SocketHandler(this, handlerThread.getLooper());
        }
    }

    private void postRestart() {
        handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_OPEN));
    }

    private void postConnect() {
        handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_CONNECT));
    }

    private void postIdleCheck() {
        handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_IDLE_CHECK), IDLE_CHECK_DELAY_MS);
    }

    private void cancelIdleCheck() {
        handler.removeMessages(SocketHandler.MSG_IDLE_CHECK);
    }

    /**
     * Called in a loop by ReadThread. It returns false at once while a reconnect is pending, and
     * true only when a whole packet was read and dispatched; every other false return either found
     * nothing to read or has already queued a reconnect.
     */
    final boolean readMessage() {
        AppLog.logDebugMessage(this, "read");
        if (hasFlag(TcpSocketBase.debugLevel)) {
            return false;
        }

        if (isConnected() == false) {
            AppLog.logDebugMessage(this, "canUse false");
            addFlag(TcpSocketBase.debugLevel);
            postConnect();
            return false;
        }
        AppLog.logDebugMessage(this, "canUse true");
        if (adapter != null) {
            byte[] adapterHead = adapter.getHeaderBytes();
            if (adapterHead != null) {
                int adapterHeadLength = adapterHead.length;
                if (adapterHeadLength > 0) {
                    // A non-empty adapter header is read into the adapter's own array before the
                    // 7-byte packet header. Status 0 returns without reading further; -1 starts a
                    // reconnect.
                    int adapterHeadStatus = readBytes(adapterHead, 0, adapterHeadLength, 0);
                    if (adapterHeadStatus == 0) {
                        AppLog.logDebugMessage(this, "read adapter head 0");
                        return false;
                    } else {
                        if (-1 == adapterHeadStatus) {
                            AppLog.logDebugMessage(this, "read adapter head sendConnection");
                            addFlag(TcpSocketBase.debugLevel);
                            postConnect();
                            return false;
                        }
                        if (adapter != null) {
                            adapter.onHeaderConsumed();
                        }
                    }
                }
            }
        }

        // On status 0 the call just returns false and ReadThread calls again; on -1 a reconnect is
        // queued.
        int headStatus = readBytes(headBuffer, 0, 7, 0);

        if (headStatus == 0) {
            AppLog.logDebugMessage(this, "read 0");
            return false;
        }
        if (-1 == headStatus) {
            AppLog.logDebugMessage(this, "read sendConnection");
            addFlag(TcpSocketBase.debugLevel);
            postConnect();
            return false;
        }
        readPacket = Packet.obtain();
        // Both header fields are 16-bit values masked to 0..65535: the command sits at offset 5
        // and the length field at offset 0.
        cmd = (readPacket.codec.readShortAt(headBuffer,5) & 0xFFFF);
        readPacket.setCmd(cmd);

        bodyLength = (readPacket.codec.readShortAt(headBuffer,0) & 0xFFFF);
        // The length field counts 5 bytes beyond the body. Example: a field of 25 gives a 20-byte
        // body and a received length of 27 (7 header + 20). A field below 5 gives a negative body
        // and forces a reconnect.
        bodyLength -= 5;
        AppLog.logDebugMessage(this, "body length " + bodyLength);
        if (bodyLength < 0 || bodyLength >= 256 * 1024) {
            AppLog.logDebugMessage(this, "read body length error " + Integer.toString(bodyLength));
            readPacket.recycle();
            addFlag(TcpSocketBase.debugLevel);
            postConnect();
            return false;
        }

        readPacket.setRecvLength(bodyLength + 7);
        // The header is kept at the front of the packet buffer, so the body lands right after it
        // at offset 7.
        System.arraycopy(headBuffer, 0, readPacket.getBuffer(), 0, 7);

        if (bodyLength > 0) {
            int bodyStatus = readBytes(readPacket.getBuffer(), 7, bodyLength, 0);
            // Unlike a header read, a 0 status here counts as a failure: the header bytes are
            // already consumed, so the half-read packet is recycled and a reconnect is queued.
            if (bodyStatus == 0) {
                AppLog.logDebugMessage(this, "read body timeout");
                readPacket.recycle();
                addFlag(TcpSocketBase.debugLevel);
                postConnect();
                return false;
            }
            if (-1 == bodyStatus) {
                AppLog.logDebugMessage(this, "read body error");
                readPacket.recycle();
                addFlag(TcpSocketBase.debugLevel);
                postConnect();
                return false;
            }
        }
        readPacket.hasMinimumHeader();
        readPacket.logRecv();
        
        if (listener != null && closed == 0) {
            try {
                AppLog.logDebugMessage(this, "onServerPacket");
                listener.onServerPacket(cmd, readPacket);
            } catch (Exception e) {
                AppLog.logErrorException(this, e);
            }
        }
        // A command-1 packet counts as a keep-alive reply. The idle count and the pending idle
        // check are cleared, status 0 is reported and the next keep-alive is queued right away.
        if (1 == cmd) {
            idleCount = STATE_NONE;
            postHeartbeat(0);
            cancelIdleCheck();
            // Read into a local because close can null the listener from another thread between
            // the check and the call.
            SocketListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onStatus(STATE_NONE);
            }
            AppLog.logDebugMessage(this, "socket connectivity read");
        }

        return true;
    }

    /**
     * Does nothing while a reader object is still held; stopReadThread clears the field so a new
     * one can be made.
     */
    private void startReadThread() {
        AppLog.logDebugMessage(this, "startReadThread");
        if (readThread == null) {
            AppLog.logDebugMessage(this, "new ReadThread");
            readThread = new ReadThread(this);
            readThread.setName("SocketReadThread");
            readThread.setDaemon(true);
            readThread.start();
        }
    }

    /**
     * Asks the reader to stop and waits up to 2 s. The field is cleared even if the thread has not
     * ended, so a blocked read may still finish on the old thread. Returns true when there was a
     * reader to stop.
     */
    private boolean stopReadThread() {
        AppLog.logDebugMessage(this, "stopReadThread");
        if (readThread != null) {
            readThread.kill();
            long stopStartTime = System.currentTimeMillis();

            try {
                readThread.join(2000);
            } catch (InterruptedException e) {
                AppLog.logErrorException(this, e);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                readThread = null;
            }

            long stopEndTime = System.currentTimeMillis();
            long stopElapsed = stopEndTime - stopStartTime;
            return true;
        }
        return false;
    }

    /**
     * The obj tells closeWithFlag which kind of close this is: 0 for the immediate close from
     * close(), 1 for the delayed close from waitForLogout, which is also what waitForLogin
     * cancels.
     */
    private void postClose(long delay) {
        if (0 == delay) {
            handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_CLOSE, 0));
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_CLOSE, 1), delay);
        }
    }

    private void postHeartbeat(long delay) {
        if (0 == delay) {
            handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_HEARTBEAT));
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(SocketHandler.MSG_HEARTBEAT), delay);
        }
    }

    /**
     * MSG_SEND handler. Before flag 256 is set, or after close clears it, the packet is not sent.
     */
    final void writePacket(final Packet packet) {
        if (!hasFlag(256)) {
            return;
        }

        // While a reconnect is pending, the packet is re-queued behind the queued connect. With no
        // connect queued, the packet is dropped.
        if (hasFlag(TcpSocketBase.debugLevel)) {
            if (handler.hasMessages(SocketHandler.MSG_CONNECT)) {
                sendPacket(packet);
            } else {
                packet.recycle();
            }
        } else {
            // A lost connection becomes a pending reconnect, and this packet is not sent or
            // re-queued.
            if (isConnected() == false) {
                addFlag(TcpSocketBase.debugLevel);
                postConnect();
                return;
            }
            try {
                packet.logSend();
                AppLog.logDebugMessage(this, SocketCmd.toString(packet.getCmd()));
                writeData(packet.getBuffer(), packet.getLength());
                packet.recycle();
                // Writing a command-2 packet arms the idle check; a command-1 reply must arrive
                // within 8 s to cancel it.
                if (packet.getCmd() == 2) {
                    postIdleCheck();
                }
            } catch (IOException e) {
                AppLog.logErrorException(this, e);
                addFlag(TcpSocketBase.debugLevel);
                postConnect();
            }
        }
    }

    private void postPacket(Packet packet) {
        handler.sendMessage(handler.obtainMessage(SocketHandler.MSG_SEND, packet));
    }

    /**
     * Runs on the handler thread for MSG_CLOSE. The reader is interrupted and stopped, the socket
     * is closed, and the handler thread is quit with its fields cleared, so the next public call
     * builds a fresh one through ensureHandler. Flag 1 also reports onLogTimeout.
     */
    final void closeWithFlag(int close) {
        if (1 == close) {
            AppLog.logDebugMessage(this, "close Flag 1");
        } else {
            AppLog.logDebugMessage(this, "close Flag 0");
        }
        if (readThread != null) {
            readThread.interrupt();
        }
        
        // Set before the socket closes, so a packet the reader finishes now is not delivered.
        closed = 1;
        closeSocket();
        stopReadThread();

        if (1 == close) {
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
     * Only sets flag 2, which makes tryConnect abandon reconnects; restartConnection clears it.
     */
    public void pause() {
        addFlag(2);
    }

    /**
     * Cancels idle checks and reconnects, then schedules a close with flag 1, which reports
     * onLogTimeout unless waitForLogin cancels it first. Example: off the default network the wait
     * doubles from 8000 to 16000 ms.
     */
    public void waitForLogout() {
        AppLog.logDebugMessage(this, "waitNoneLogout");
        ensureHandler();
        handler.removeMessages(SocketHandler.MSG_IDLE_CHECK);
        handler.removeMessages(SocketHandler.MSG_CONNECT);
        if (NetworkUtils.isDefaultNetwork(LanveriaApp.getInstance())) {
            postClose(WAIT_SHORT_MS);
        } else {
            postClose(16000L);
            AppLog.logDebugMessage(this, "wait double");
        }
    }

    public void waitForLogin() {
        AppLog.logDebugMessage(this, "waitNoneLogin");
        ensureHandler();
        // Removes only the delayed close: Handler matches obj by reference, and the autoboxed 1 is
        // the cached Integer that postClose also uses.
        handler.removeMessages(SocketHandler.MSG_CLOSE, 1);
    }

    public void setAdapter(PacketAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public void sendPacket(Packet packet) {
        AppLog.logDebugMessage(this, "cmd");
        ensureHandler();
        postPacket(packet);
    }

    /**
     * Listener and adapter are dropped first so later callbacks find no listener. Clearing the
     * flags turns any already queued MSG_SEND, keep-alive and idle messages into no-ops before the
     * close itself runs.
     */
    public void close() {
        AppLog.logDebugMessage(this, "close");
        setListener(null);
        setAdapter(null);
        ensureHandler();
        clearFlags();
        handler.removeMessages(SocketHandler.MSG_IDLE_CHECK);
        handler.removeMessages(SocketHandler.MSG_CONNECT);
        retryCount = 0;
        idleCount = 0;
        postClose(0);
    }

    /**
     * Mode 0 resets the counter and returns 0. Mode 1 returns the current value, then adds one (3
     * gives back 3 and leaves 4). Any other mode returns -1 and changes nothing.
     */
    public int attemptCounter(int flag) {
        int ret = -1;
        switch (flag) {
            case 0:
                ret = 0;
                this.tryCounter = 0;
                break;
            case 1:
                ret = this.tryCounter;
                this.tryCounter += 1;
                break;
            default:
                break;
        }
       return ret;
    }

    /**
     * Restarts through restartConnection on the handler thread; it has no effect while flag 256 is
     * still set from an earlier open.
     */
    public void open() {
        AppLog.logDebugMessage(this, "open");
        ensureHandler();
        postRestart();
    }
}
