/*
 * Tab indicator translate animation that invalidates a stored rectangle of the target view's
 * parent on every frame before the last, so the area the indicator sweeps is redrawn.
 * TabIndicatorAnimator sets that rectangle with setClipRect before it starts the animation.
 */
package com.lanveria.common.view;

import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 活动标签指示器的平移动画，动画过程中刷新父容器的指定区域
 */

class IndicatorTranslateAnimation extends TranslateAnimation {
	private int clipLeft;
	private int clipTop;
	private int clipRight;
	private int clipBottom;
	final TabIndicatorAnimator owner;

	public IndicatorTranslateAnimation(TabIndicatorAnimator owner,
			float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.owner = owner;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		// At interpolatedTime 1.0 no invalidate is requested, and the final frame only applies the
		// transform.
		if (interpolatedTime < 1.0f) {
			((View) owner.targetView.getParent()).invalidate(clipLeft,
					clipTop, clipRight, clipBottom);
		}
		super.applyTransformation(interpolatedTime, t);
	}

	public void setClipRect(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}
}
