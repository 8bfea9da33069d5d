package com.dorraro;

import com.lanveria.common.LanveriaApp;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.land.LandRoomAnimation;
import com.dorraro.animation.port.PortRoomAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Picks out animations whose animationType matches the given type, using the class that fits the
 * current orientation.
 */
class AnimationTypeFilter implements AnimationFilter {

	final RoomActivity activity;
	private final int animationType;

	AnimationTypeFilter(RoomActivity activity, int animationType) {
		this.activity = activity;
		this.animationType = animationType;
	}

	@Override
	public boolean filterAnimation(int type, RoomAnimation animation) {
		// Returning false means the animation matched; it is also flagged with matched = true.
		boolean doHandle = true;

		// Portrait compares only PortRoomAnimation and landscape only LandRoomAnimation, so any
		// other class never matches.
		if (LanveriaApp.getInstance().isPortrait()) {
			doHandle = !(animation instanceof PortRoomAnimation && ((PortRoomAnimation) animation).animationType == animationType);
			if (!doHandle) {
				animation.matched = true;
			}
		} else {
			doHandle = !(animation instanceof LandRoomAnimation && ((LandRoomAnimation) animation).animationType == animationType);
			if (!doHandle) {
				animation.matched = true;
			}
		}
		return doHandle;
	}

}
