/*
 * Chains a slide animation: when the first run ends, it replays the constructor's
 * TranslateAnimation on the group after a one second delay, and HideAfterAnimationListener hides
 * the group when that replay ends.
 */
package com.lanveria.entity.halllist;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SlideInAnimationListener implements Animation.AnimationListener {
	private final TranslateAnimation slideAnimation;
	private final ViewGroup targetGroup;
	final HallListActivity activity;
	SlideInAnimationListener(HallListActivity activity, TranslateAnimation animation,
			ViewGroup group) {
		this.activity = activity;
		slideAnimation = animation;
		targetGroup = group;
	}

	public void onAnimationEnd(Animation anim) {
		// The 1000 ms offset is the pause; the new listener makes the replay's end hide the group
		// instead of starting another replay.
		slideAnimation.setStartOffset(1000L);
		slideAnimation.setAnimationListener(new HideAfterAnimationListener(
				this, targetGroup));
		targetGroup.startAnimation(slideAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}
}
