/*
 * Message handler that, when delivered, opens popup 223 as a TigerRechargePopup with the recharge
 * tip text, the current blind and the value 10. Closing that popup makes the activity redraw its
 * seats through RechargeTipsCallbackImpl.
 */
package com.dorraro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.TigerRechargePopup;
import com.dorraro.message.RoomState;

/**
 * 充值规则提示
 */
class RechargeTipsHandler extends AppMessage
{
	final RoomActivity activity;
	
	RechargeTipsHandler(RoomActivity activity, int what, Object obj)
	{
		super(what, obj);
		this.activity = activity;
	}
	
	public void onMsg(int id, Object param)
	{
		activity.openPopupWindow(223, 
				new TigerRechargePopup(activity, activity.getString(R.string.addchips_recharge_tips), RoomState.getInstance().getBlind(), 10, new 
						RechargeTipsCallbackImpl(this)));
	}
}
