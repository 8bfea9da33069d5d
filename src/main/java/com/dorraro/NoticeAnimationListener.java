package com.dorraro;

import android.view.View;
import android.view.animation.Animation;

/**
 * 排队动画监听
 */
class NoticeAnimationListener implements Animation.AnimationListener
{
	final RoomActivity activity;
	
	NoticeAnimationListener(RoomActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Drops the head of the queue only if present, then shows the next entry, so items display one
	 * at a time.
	 */
	public void onAnimationEnd(Animation animation)
	{
		activity.noticeLayout.setVisibility(View.GONE);
		if (activity.noticeQueue.size()>0) {
			activity.noticeQueue.remove(0);
		}
		activity.showNextNotice();
	}
	
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	
	public void onAnimationStart(Animation animation)
	{
		
	}
}
