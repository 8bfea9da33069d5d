package com.lanveria.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The spinning image of a loading screen: it turns while shown; release() stops it and drops its
 * image.
 */
public class LoadingImg extends ImageView {

	public LoadingImg(Context context) {
		super(context);
	}

	public LoadingImg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		RotateAnimation turn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setDuration(1000L);
		turn.setRepeatCount(Animation.INFINITE);
		turn.setInterpolator(new LinearInterpolator());
		startAnimation(turn);
	}

	public void release() {
		clearAnimation();
		setImageDrawable(null);
	}
}
