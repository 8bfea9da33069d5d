/*
 * Animation listener that sets happySquareLayout to GONE only after the hide animation finishes,
 * leaving it drawn while it animates; start and repeat events are ignored.
 */
package com.lanveria.entity.hall;

import android.view.View;
import android.view.animation.Animation;

/**
 * 侧边布局的hide动画的监听
 * 
 */
class HideSideAnimListener implements Animation.AnimationListener {
	final HallActivity activity;
	
	HideSideAnimListener(HallActivity hallActivity) {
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
		activity.happySquareLayout.setVisibility(View.GONE);
	}
	
}
