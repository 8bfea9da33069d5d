/*
 * Connection front end that keeps the login credentials, drives the MessageSocket and reacts to
 * its SocketListener callbacks. connect stores the id and type and opens the socket. onConnected
 * then sends a login packet built from them, and onServerPacket passes each received packet to
 * PacketDispatcher before recycling it. Failures and status changes become posted app messages. A
 * static timestamp shared by all instances backs isRateLimited.
 */
package com.message.socket;

import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

public class SocketClient implements SocketListener
{
	private MessageSocket socketImpl;

	private PacketDispatcher dispatcher;
	
	private int loginId;
	private short loginType;

	  /**
	   * Shared by every caller of isRateLimited in the process and never reset elsewhere in this
	   * class.
	   */
	  public static long lastCmdTime = 0L;
	  public static final long MULTI_CONN_INTERVAL = 3000L;

	public SocketClient()
	{
	    // Marks that no status has been reported yet; onStatus later overwrites it.
	    LanveriaApp.getInstance().pendingTask = -1;
	    this.socketImpl = new MessageSocket();
	    this.socketImpl.setListener(this);
	    this.dispatcher = new PacketDispatcher();
	}
	 /**
	  * Every call records the current time, so calls closer than 3000 ms keep extending the
	  * window. For example, after a first unlimited call at time T, calls at T+1000 and T+3500
	  * return true, and a call at T+7000 returns false.
	  */
	 public static boolean isRateLimited()
	  {
	    long l = System.currentTimeMillis();
	    if (l - lastCmdTime > MULTI_CONN_INTERVAL)
	    {
	      lastCmdTime = l;
	      return false;
	    }
	    lastCmdTime = l;
	    AppLog.logDebugTag("CmdSender", "MultiConnectivity");
	    return true;
	  }
	public void close()
	{
		if (this.socketImpl != null)
		{
			// The reference is nulled after closing, so a later onConnected only logs and returns.
			this.socketImpl.close();
			this.socketImpl = null;
		}
	}

	public void connect(int loginId, short loginType)
	{
		this.loginId = loginId;
		this.loginType = loginType;		
		this.socketImpl.open();
	}

	@Override
	public void onConnected()
	{
		if (this.socketImpl == null)
		{
			AppLog.logDebugMessage(this, "null socketImpl");
			return;
		}
		Packet packet = Packet.obtain();
		// The login body is an int id and a short type, so the packet is 13 bytes and its length
		// field is 11.
		packet.init(SocketCmd.CMD_CLIENT_LOGIN, SocketCmd.CLIENT_CMD_SYNC);
		packet.writeInt(this.loginId);
		packet.writeShort(this.loginType);
		packet.finishPacket();
		this.socketImpl.sendPacket(packet);
		onPacketSent(packet);
	}

	@Override
	public void onFailed()
	{

		  // Dismisses the progress dialog through FailedMsg before the socket is closed and the
		  // busy flag is cleared.
		  new FailedMsg(this, 122, null).post();

		
		// Unlike close, this keeps socketImpl set, so connect can reopen the same instance.
		if (this.socketImpl != null) {
		    this.socketImpl.close();
		  }
		 MessageManager.getInstance().isBusy = false;
		  new NoopMsg(this, 106, null).post();

	}

	@Override
	public void onLogTimeout()
	{
	}

	@Override
	public void onNotice(String msg)
	{
	}

	@Override
	public void onRetry(int retryCount)
	{
	}

	@Override
	public void onServerPacket(int cmd, Packet packet)
	{
		this.dispatcher.dispatch(packet,cmd);
		// Recycled right after dispatch, so no handler may keep the packet once dispatch returns.
		packet.recycle();
	}

	@Override
	public void onStatus(int status)
	{
	    LanveriaApp.getInstance().pendingTask = status;
	    // A zero or negative status is only stored; positive values also raise a NetworkCheckMsg
	    // carrying the status as its retry type.
	    if (status > 0)
	    {
			new NetworkCheckMsg(this, 11001, null, status).post();
	    }
		
	}

	public void sendChat(String text)
	{
		Packet packet = Packet.obtain();
		// The same code PacketDispatcher routes to onSpeakerMessage.
		packet.init(SocketCmd.CMD_CLIENT_BC_ALL_USERS, SocketCmd.CLIENT_CMD_SYNC);
		packet.writeString(text);
		packet.finishPacket();
		this.socketImpl.sendPacket(packet);
	}
	private void onPacketSent(Packet one)
	{
	}
}
