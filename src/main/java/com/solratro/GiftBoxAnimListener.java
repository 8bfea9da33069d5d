/*
 * Runs when the closing-box animation ends: it hides the top text, puts the award image or the
 * opened-box drawable into the box view and starts the show animation, whose end
 * GiftTextAnimListener handles.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;

// 礼物盒消失动画回调，结束后显示打开的礼物
class GiftBoxAnimListener implements Animation.AnimationListener {
	final GiftHeavenPopup popup;
	GiftBoxAnimListener(GiftHeavenPopup popup) {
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
		popup.descView.setVisibility(View.GONE);
		Animation animation2 = AnimationUtils.loadAnimation(popup.activity, R.anim.gift_from_heaven_show);
		// A non-null return is shown at once; otherwise the opened-box drawable is set, and the
		// loader passed in holds that same view and fallback drawable.
		Bitmap imgBitmap = Prefs.loadBitmapAsync(popup.imageUrl, new ImageViewLoader(popup.giftBox, R.drawable.gift_open1));
		if(imgBitmap != null) {
			popup.giftBox.setImageBitmap(imgBitmap);
		} else {
			popup.giftBox.setImageResource(R.drawable.gift_open1);
		}
		animation2.setAnimationListener(new GiftTextAnimListener(this));
		popup.giftBox.startAnimation(animation2);
	}
}
