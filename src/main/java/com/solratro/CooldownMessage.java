/*
 * Posted by ToolClickListener on the first tool tap; when handled, it closes the dealer popup only
 * if that popup has counted fewer than five taps.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class CooldownMessage extends AppMessage{
	final ToolClickListener listener;

	CooldownMessage(ToolClickListener listener, int msgId, Object msgObj) {
		super(msgId, msgObj);
		this.listener=listener;
	}

	@Override
	public void onMsg(int msgId, Object msgObj) {
		if(listener.dealerPopup.clickCount < 5)
			listener.dealerPopup.close();
	}
}
