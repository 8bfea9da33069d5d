/*
 * Runs when the falling animation ends: it shows the top text and the rotating background, and
 * starts two endless animations that stay on until the box is tapped.
 */
package com.solratro;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

// 礼物盒降落动画回调
class GiftFallingAnimListener implements Animation.AnimationListener {
	final GiftHeavenPopup popup;
	GiftFallingAnimListener(GiftHeavenPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Scales from 100% to 125% around the view centre; with a 400 ms duration and REVERSE
		// mode, one pulse grows for 400 ms and shrinks for 400 ms, without end.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.25f, 1f, 1.25f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		scaleAnimation.setDuration(400);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		// One full turn every 8000 ms with a linear interpolator is a steady 45 degrees per
		// second; RESTART mode begins each turn again at 0.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(8000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		popup.descView.setVisibility(View.VISIBLE);
		popup.rotateBg.setVisibility(View.VISIBLE);
		popup.rotateBg.startAnimation(rotateAnimation);
		// onClick clears only this box animation, so the background keeps rotating after the tap.
		popup.giftBox.startAnimation(scaleAnimation);
	}
}
