package com.dorraro;

import com.lanveria.message.MessageManager;
import com.solratro.RechargeCloseListener;

/**
 * 充值回调
 */
class RechargeTipsCallbackImpl implements RechargeCloseListener
{
	final RechargeTipsHandler handler;
	
	RechargeTipsCallbackImpl(RechargeTipsHandler handler)
	{
		this.handler = handler;
	}
	
	/**
	 * After the popup closes, the room chip display is refreshed from MessageManager's chip count.
	 */
	public void onClosed()
	{
		handler.activity.sitDown(MessageManager.getInstance().getChips());
	}
}
