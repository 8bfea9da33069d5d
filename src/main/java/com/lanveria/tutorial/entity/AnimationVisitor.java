/*
 * Callback for TutorialData.forEachAnimation; returning false stops the walk.
 */
package com.lanveria.tutorial.entity;

import com.lanveria.tutorial.animation.TutorialAnimation;

public abstract interface AnimationVisitor {
	public abstract boolean visit(int index, TutorialAnimation animation);
}
