/*
 * Timer task that, on each run, posts a DelayedPopupMsg to show the notice popup when no popup is
 * showing, popupCheckReady is set and suppressPromo is off.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;

import java.util.TimerTask;

/**
 * 弹出框检查任务
 * 
 */
class PopupCheckTask extends TimerTask {
	final HallActivity activity;
	
	PopupCheckTask(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void run() {
		if (!activity.hasPopsShow() && activity.popupCheckReady) {
			if (!activity.suppressPromo) {
				AppMessage msg = new DelayedPopupMsg(this, 435, null);
				msg.post();
			}
		}
		
		// Set after every check, so a run that finds the flag false only arms it, and the notice
		// can appear at the earliest on the next run.
		activity.popupCheckReady = true;
	}
}
