/*
 * Draws tutorial animations: first drops finished ones from TutorialData, then draws each
 * remaining one through AnimationDrawCallback.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;

import com.lanveria.tutorial.entity.TutorialData;

public class TutorialAnimationDrawer {

	public void drawAnimations(Canvas canvas) {
		TutorialData.getInstance().removeFinishedAnimations();
		TutorialData
				.getInstance()
				.forEachAnimation(new AnimationDrawCallback(canvas));
	}

}
