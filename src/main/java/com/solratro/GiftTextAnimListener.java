/*
 * Last step of the gift reveal: it shows the reward tips and the quick start button, and reaches
 * the popup through the box listener that created it.
 */
package com.solratro;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

// 礼物打开动画回调，结束后显示中奖提示
class GiftTextAnimListener implements Animation.AnimationListener {
	final GiftBoxAnimListener boxListener;
	GiftTextAnimListener(GiftBoxAnimListener boxListener) {
		this.boxListener = boxListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// If the server text is empty, the tips view keeps whatever text the layout gave it.
		if (!TextUtils.isEmpty(boxListener.popup.desc)) {
			boxListener.popup.rewardTipsView.setText(boxListener.popup.desc);
		}
		boxListener.popup.rewardTipsView.setVisibility(View.VISIBLE);
		boxListener.popup.quickStartButton.setVisibility(View.VISIBLE);		
	}
}
