package com.message.socket;

import com.lanveria.common.AppMessage;

/**
 * Posted with what 106 after a failure. Its handler does nothing.
 */
class NoopMsg extends AppMessage
{
	NoopMsg(SocketClient paramSocketClient, int what, Object paramObject)
	{
		super(what, paramObject);
		owner = paramSocketClient;
	}

	final SocketClient owner;

	@Override
	public void onMsg(int paramInt, Object paramObject)
	{
	}
}
