/*
 * Click handler that, unless BusyChecker reports busy, confirms the pending tip with the activity,
 * hides the given view and stops the room board icon's animation.
 */
package com.dorraro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class HideViewAnimatedClickListener implements View.OnClickListener
{
	final RoomActivity activity;
	private final View hideView;
	
	HideViewAnimatedClickListener(RoomActivity activity, View hideView)
	{
		this.activity = activity;
		this.hideView = hideView;
	}
	
	public void onClick(View view)
	{
		if (!BusyChecker.isBusy())
		{
			activity.onTipConfirmed();
			hideView.setVisibility(View.GONE);
			activity.roomBoardIcon.clearAnimation();
		}
	}
}
