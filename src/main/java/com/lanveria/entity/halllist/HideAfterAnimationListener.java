/*
 * Ends the slide sequence started by SlideInAnimationListener: when the replayed animation
 * finishes, the target group is hidden; start and repeat events are ignored.
 */
package com.lanveria.entity.halllist;

import android.view.ViewGroup;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
	final SlideInAnimationListener outerListener;
	private final ViewGroup targetGroup;

	HideAfterAnimationListener(
			SlideInAnimationListener outerListener,
			ViewGroup targetGroup) {
		this.outerListener = outerListener;
		this.targetGroup = targetGroup;
	}

	public void onAnimationEnd(Animation animation) {
		// 8 is View.GONE, so the group also stops taking layout space.
		targetGroup.setVisibility(8);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
