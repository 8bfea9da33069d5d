package com.dorraro;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Stops every animation it is given; returning true treats each one as handled.
 */
class StopAnimationFilterB implements AnimationFilter {

	final RoomActivity activity;

	StopAnimationFilterB(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean filterAnimation(int type, RoomAnimation animation) {
		animation.stopAnimation();
		return true;
	}

}
