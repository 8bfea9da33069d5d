/*
 * Message handler posted when the gold box timer ends; on delivery it calls callPopRefresh(7777)
 * on the timer's activity.
 */
package com.dorraro;

import com.lanveria.common.AppMessage;

class RoomRefreshHandler extends AppMessage
{
	final GoldBoxCountDownTimer timer;
	
	RoomRefreshHandler(GoldBoxCountDownTimer timer, int what, Object obj)
	{
		super(what, obj);
		this.timer = timer;
	}
	
	public void onMsg(int id, Object obj)
	{
		this.timer.activity.callPopRefresh(7777);
	}
}
