package com.dorraro;

import com.lanveria.common.LanveriaApp;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.land.LandRoomAnimation;
import com.dorraro.animation.port.PortRoomAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Picks out the chat animation of the given seat, using the class that fits the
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
	public boolean visit(int type, RoomAnimation animation) {
		// Returning false means the animation matched; it is also marked finished.
		boolean doHandle = true;

		// Portrait compares only PortRoomAnimation and landscape only LandRoomAnimation, so any
		// other class never matches.
		if (LanveriaApp.getInstance().isPortraitMode()) {
			doHandle = !(animation instanceof PortRoomAnimation && ((PortRoomAnimation) animation).seatIndex == animationType);
			if (!doHandle) {
				animation.finished = true;
			}
		} else {
			doHandle = !(animation instanceof LandRoomAnimation && ((LandRoomAnimation) animation).seatIndex == animationType);
			if (!doHandle) {
				animation.finished = true;
			}
		}
		return doHandle;
	}

}
