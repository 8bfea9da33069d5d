/*
 * Listens for the end of the picked prize's move and switches the popup to its final screen. It
 * hides the three boxes, shows and spins the halo, and shows wp and reward_tips, using awardDesc
 * only when it is not empty.
 */
package com.solratro;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ResultEndListener implements AnimationListener {

	final GiftChoosePopup popup;

	ResultEndListener(GiftChoosePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//设置光环可见
		popup.light.setVisibility(View.VISIBLE);
		//设置不可见
		popup.gift1.setVisibility(View.GONE);
		popup.gift2.setVisibility(View.GONE);
		popup.gift3.setVisibility(View.GONE);
		//旋转动画
		popup.startLightRotation();
		
		popup.wp.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(popup.awardDesc))
			popup.reward_tips.setText(popup.awardDesc);
		popup.reward_tips.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
