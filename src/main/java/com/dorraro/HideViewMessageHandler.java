/*
 * Message handler that, when delivered, hides the given view and stops the room board icon's
 * animation. It does nothing if the view is null or not currently shown.
 */
package com.dorraro;

import android.view.View;

import com.lanveria.common.AppMessage;

/**
 * 隐藏控件的消息处理
 */
class HideViewMessageHandler extends AppMessage
{
	final RoomActivity activity;
	private final View hideView;
	
	HideViewMessageHandler(RoomActivity activity, int what, Object obj, View hideView)
	{
		super(what, obj);
		this.activity = activity;
		this.hideView = hideView;
	}
	
	public void onMsg(int id, Object obj)
	{
		if (hideView != null && hideView.isShown())
		{
			hideView.setVisibility(View.GONE);
			activity.roomBoardIcon.clearAnimation();
		}
	}
}
