/*
 * Click handler that hides the given view only when BusyChecker reports the app is not busy;
 * otherwise the click has no effect.
 */
package com.dorraro;

import android.view.View;

import com.lanveria.common.BusyChecker;

/**
 * 隐藏控件点击事件
 */
class HideViewUnlessBusyClickListener implements View.OnClickListener
{
	final RoomActivity activity;
	private final View hideView;
	
	HideViewUnlessBusyClickListener(RoomActivity activity, View hideView)
	{
		this.activity = activity;
		this.hideView = hideView;
	}
	
	public void onClick(View view)
	{
		if (!BusyChecker.isBusy()) {
			hideView.setVisibility(View.GONE);
		}
	}
}
