package com.dorraro;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Stops every animation it is given; returning true treats each one as handled.
 */
class StopAnimationFilter implements AnimationFilter {

	final RoomActivity activity;

	StopAnimationFilter(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean visit(int type, RoomAnimation animation) {
		animation.stopAnimation();
		return true;
	}

}
