/*
 * Visitor that draws each tutorial animation onto one fixed Canvas; it ignores the index and
 * returns true for every animation.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;

import com.lanveria.tutorial.animation.TutorialAnimation;
import com.lanveria.tutorial.entity.AnimationVisitor;

class AnimationDrawCallback implements AnimationVisitor {
	private final Canvas canvas;

	AnimationDrawCallback(Canvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public boolean visit(int index, TutorialAnimation animation) {
		animation.draw(this.canvas);

		return true;
	}
}
