/*
 * Animation listener that sets happySquareButton to GONE once the hide animation ends, so the
 * button stays visible while the animation plays; start and repeat events are ignored.
 */
package com.lanveria.entity.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * 遮罩view的hide动画的监听
 * 
 */
class HideOverlayAnimListener implements Animation.AnimationListener {
	final HallActivity activity;
	
	HideOverlayAnimListener(HallActivity hallActivity) {
		activity = hallActivity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.happySquareButton.setVisibility(View.GONE);
	}
}
