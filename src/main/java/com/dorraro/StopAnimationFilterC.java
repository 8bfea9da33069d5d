package com.dorraro;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Stops every animation it is given; returning true treats each one as handled.
 */
class StopAnimationFilterC implements AnimationFilter {

	final RoomActivity activity;

	StopAnimationFilterC(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean filterAnimation(int type, RoomAnimation animation) {
		animation.stopAnimation();
		return true;
	}

}
