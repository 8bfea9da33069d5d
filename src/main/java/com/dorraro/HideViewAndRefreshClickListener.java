/*
 * Click handler that hides the given view and then asks the activity to reconnect to the room,
 * with no busy check.
 */
package com.dorraro;

import android.view.View;

/**
 * 按钮点击事件
 */
class HideViewAndRefreshClickListener implements View.OnClickListener
{
	final RoomActivity activity;
	private final View hideView;
	
	HideViewAndRefreshClickListener(RoomActivity activity, View hideView)
	{
		this.activity = activity;
		this.hideView = hideView;
	}
	
	public void onClick(View view)
	{
		hideView.setVisibility(View.GONE);
		activity.reconnectRoom();
	}
}
