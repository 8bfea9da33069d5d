package com.dorraro;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Stops every animation it is given; returning true treats each one as handled.
 */
class StopAnimationFilterA implements AnimationFilter {

	final RoomActivity activity;

	StopAnimationFilterA(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean filterAnimation(int type, RoomAnimation animation) {
		animation.stopAnimation();
		return true;
	}

}
