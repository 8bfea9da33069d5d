/*
 * Tracks presses on the banner gallery for AutoScrollRunner. A press sets galleryTouched to pause
 * auto-scrolling; a release or cancel clears it and resets lastGalleryMoveTime, so the next
 * automatic move waits a full interval.
 */
package com.lanveria.entity.hall;

import android.view.MotionEvent;
import android.view.View;

/**
 * 轮播图touch按下监听
 * 
 */
class TouchPressListener implements View.OnTouchListener {
	final HallActivity activity;
	
	TouchPressListener(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.galleryTouched = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.galleryTouched = false;
			activity.lastGalleryMoveTime = System.currentTimeMillis();
			break;
		}
		// Returning false lets the gallery still scroll and receive clicks.
		return false;
	}
}
