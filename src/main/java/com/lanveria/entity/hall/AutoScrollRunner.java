/*
 * Polls once a second while galleryRunning is set. When the gallery is untouched and at least
 * Prefs.AUTO_SCROLL_INTERVAL ms have passed since lastGalleryMoveTime, it posts an AutoScrollMsg
 * carrying the current selection. TouchPressListener and AutoScrollMsg both write
 * lastGalleryMoveTime, so a touch release or a finished scroll restarts the wait.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.Prefs;

/**
 * 自动翻页侦听
 * 
 */
class AutoScrollRunner implements Runnable {
	final HallActivity activity;
	
	AutoScrollRunner(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void run() {
		// Clearing galleryRunning ends the loop within about one sleep; an interrupt is only
		// logged and does not stop it.
		while (activity.galleryRunning) {
			// periodically detect if page should scroll
			if (!activity.galleryTouched && 
					System.currentTimeMillis() - activity.lastGalleryMoveTime >= Prefs.AUTO_SCROLL_INTERVAL) {
				int currPos = activity.huodongGallery.getSelectedItemPosition();
				AppMessage msg = new AutoScrollMsg(this, 18353, null, currPos);
				msg.post();
			}
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
