/*
 * Message with an empty handler; SocketClient.onFailed posts it with code 106.
 */
package com.message.socket;

import com.lanveria.common.AppMessage;

class NoopMsg extends AppMessage
{
	NoopMsg(SocketClient owner, int what, Object obj)
	{
		super(what, obj);
		this.owner = owner;
	}

	final SocketClient owner;

	@Override
	public void onMsg(int what, Object obj)
	{
	}
}
