/*
 * Ends the splash screen: once the fade animation finishes, it closes the timed stat record 10002
 * and moves on to the main screen through the activity.
 */
package com.lanveria.entity.op;

import android.view.animation.Animation;

import com.lanveria.common.upload.StatUploader;

class SplashAnimationListener implements Animation.AnimationListener {
	
	final OpeningShowActivity activity;

	SplashAnimationListener(OpeningShowActivity aThis) {
		activity = aThis;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		StatUploader.endTimedRecord(10002, false);
		activity.goToMain();
	}

}
