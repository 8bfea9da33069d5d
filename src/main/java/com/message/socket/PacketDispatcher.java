package com.message.socket;

import com.message.socket.manager.MessageHandler;

public class PacketDispatcher
{
	private MessageHandler handler = new MessageHandler();

	/**
	 * Only four commands are handled and any other cmd is ignored. The caller recycles the packet
	 * either way.
	 */
	public void dispatch(Packet paramPacket,int cmd)
	{
		switch (cmd)
		{
			case SocketCmd.CMD_CLIENT_CHAT:
				this.handler.onPushMessage(paramPacket);
				break;	
			case SocketCmd.CMD_CLIENT_BC_ALL_USERS:
				this.handler.onSpeakerMessage(paramPacket);
				break;
			case SocketCmd.SERVER_CMD_LOGINSUCCESS:
				this.handler.onLoginSuccess(paramPacket);
				break;
			case SocketCmd.SERVER_CMD_LOGINERR:
				this.handler.onLoginFailed(paramPacket);
				break;
		}
	}
}
