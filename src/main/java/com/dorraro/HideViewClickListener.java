/*
 * Click handler that hides the given view and stops the animation on the activity's room board
 * icon, with no busy check.
 */
package com.dorraro;

import android.view.View;

/**
 * 隐藏按钮及按钮狂点击事件
 */
class HideViewClickListener implements View.OnClickListener
{
	final RoomActivity activity;
	private final View hideView;
	
	HideViewClickListener(RoomActivity activity, View hideView)
	{
		this.activity = activity;
		this.hideView = hideView;
	}
	
	public void onClick(View view)
	{
		hideView.setVisibility(View.GONE);
		activity.roomBoardIcon.clearAnimation();
	}
}
