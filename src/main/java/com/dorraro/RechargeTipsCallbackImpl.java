package com.dorraro;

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
	 * After the popup closes, the room's seats and their chips are drawn again.
	 */
	public void onClosed()
	{
		handler.activity.resetSeatViews();
	}
}
