/*
 * Routes an incoming packet by command code to a MessageHandler method for chat, all-users
 * broadcast, login success and login failure; any other code is dropped without action.
 */
package com.message.socket;

import com.message.socket.manager.MessageHandler;

public class PacketDispatcher
{
	private MessageHandler handler = new MessageHandler();

	/**
	 * SocketClient.onServerPacket recycles the packet as soon as this returns, so handlers must
	 * finish reading it here.
	 */
	public void dispatch(Packet packet,int cmd)
	{
		switch (cmd)
		{
			case SocketCmd.CMD_CLIENT_CHAT:
				this.handler.onPushMessage(packet);
				break;	
			case SocketCmd.CMD_CLIENT_BC_ALL_USERS:
				this.handler.onSpeakerMessage(packet);
				break;
			case SocketCmd.SERVER_CMD_LOGINSUCCESS:
				this.handler.onLoginSuccess(packet);
				break;
			case SocketCmd.SERVER_CMD_LOGINERR:
				this.handler.onLoginFailed(packet);
				break;
		}
	}
}
