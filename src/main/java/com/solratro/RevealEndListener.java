/*
 * Runs each time a slot's reward finishes growing in. For the picked slot (isFirstSlot true) it
 * only shows that slot's text in white. For each unpicked slot it fades the other two rewards
 * after 500 ms and moves the picked prize up, toward the middle slot, after 900 ms. Each end also
 * reloads user info when the host is a HallActivity.
 */
package com.solratro;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.lanveria.common.utils.NumberUtil;
import com.lanveria.entity.hall.HallActivity;

class RevealEndListener implements AnimationListener {

	private boolean isFirstSlot;
	final GiftChoosePopup popup;

	public RevealEndListener(GiftChoosePopup popup, boolean isFirstSlot) {
		this.popup = popup;
		this.isFirstSlot = isFirstSlot;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Called once per revealed slot, so a hall host reloads user info three times per opening.
		if(popup.mActivity instanceof HallActivity){
			((HallActivity)popup.mActivity).getNetController().loadUserInfo(null);
		}
		switch (popup.selectedIdx) {
		case 1:
			if (!isFirstSlot) {
				// Only the first call passes true, so the circles and unpicked texts are faded
				// from one call per event.
				popup.playFadeOutAnimation(popup.rWordView2, 500, true);
				popup.playFadeOutAnimation(popup.rWordView3, 500, false);

				// Slot 1 moves right by 163 scaled units, about one slot width (slots are 162
				// apart), and up by 30.
				float[] offset = new float[] {0, NumberUtil.scaleWidth(163), 0,
						-NumberUtil.scaleHeight(30) };
				popup.playMoveAnimation(offset, 900);

				popup.reward_two.setVisibility(View.VISIBLE);
				popup.reward_three.setVisibility(View.VISIBLE);
			} else {
				popup.reward_one.setVisibility(View.VISIBLE);
				popup.reward_one.setTextColor(Color.parseColor("#FFFFFF"));
			}
			break;
		case 2:
			if (!isFirstSlot) {
				popup.playFadeOutAnimation(popup.rWordView1, 500, true);
				popup.playFadeOutAnimation(popup.rWordView3, 500, false);

				// Slot 2 is already the middle one, so it only rises by 30.
				float[] offset = new float[] {0, 0, 0, -NumberUtil.scaleHeight(30) };
				popup.playMoveAnimation(offset, 900);

				popup.reward_one.setVisibility(View.VISIBLE);
				popup.reward_three.setVisibility(View.VISIBLE);
			} else {
				popup.reward_two.setVisibility(View.VISIBLE);
				popup.reward_two.setTextColor(Color.parseColor("#FFFFFF"));
			}
			break;
		case 3:
			if (!isFirstSlot) {
				popup.playFadeOutAnimation(popup.rWordView1, 500, true);
				popup.playFadeOutAnimation(popup.rWordView2, 500, false);

				// Slot 3 moves left by 166 scaled units toward the middle and up by 30.
				float[] offset = new float[] {0, -NumberUtil.scaleWidth(166), 0,
						-NumberUtil.scaleHeight(30) };
				popup.playMoveAnimation(offset, 900);

				popup.reward_one.setVisibility(View.VISIBLE);
				popup.reward_two.setVisibility(View.VISIBLE);
			} else {
				popup.reward_three.setVisibility(View.VISIBLE);
				popup.reward_three.setTextColor(Color.parseColor("#FFFFFF"));
			}
			break;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
