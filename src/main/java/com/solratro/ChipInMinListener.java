/*
 * Visits each seat and keeps in the popup's minTotal the smallest lastTime plus expireTime among
 * seated players, skipping empty seats and returning true for every seat.
 */
package com.solratro;

import com.dorraro.message.PlayerVisitor;
import com.dorraro.message.SeatInfo;

class ChipInMinListener
implements PlayerVisitor {
	final ChipInPopup popup;

ChipInMinListener(ChipInPopup target) {
	this.popup = target;
}

@Override
public boolean visit(int viewId, SeatInfo playerInfo) {
	long minBetTime = 0;
	// A null player (empty seat) is skipped.
	if (playerInfo != null) {
		synchronized (playerInfo) {
			minBetTime = playerInfo.getLastTime()
					+ playerInfo.getExpireTime();
		}
	} else {
		return true;
	}

	// Zero counts as unset, so the first player visited always seeds the value.
	if (popup.minTotal == 0) {
		popup.minTotal = minBetTime;
	} else {
		popup.minTotal = popup.minTotal <= minBetTime ? popup.minTotal
				: minBetTime;
	}

	return true;
}
}
