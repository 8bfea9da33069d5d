/*
 * Runs after system init reloads: it copies the local user's current VIP level onto that user's
 * seat entry so the room shows the new level. If the user has no seat, nothing changes. The error
 * callbacks are all empty.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.message.MessageManager;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

class VipRefreshCallback implements TaskCallback {

	final PropBuyCallback around;

	VipRefreshCallback(PropBuyCallback around) {
		this.around = around;
	}

	@Override
	public void onSucceed() {
		SeatInfo seatInfo = SeatManager.getInstance()
				.findPlayer(MessageManager.getInstance().getMid());
		if (seatInfo != null) {
			// Writes while holding the SeatInfo's monitor, so other code synchronizing on the same
			// seat sees the change as a whole.
			synchronized (seatInfo) {
				seatInfo.setVipLevel(MessageManager.getInstance().getMvip());
			}
		}
	}

	@Override
	public void onNetWorkError(String message) {

	}

	@Override
	public void onJsonError(String message) {

	}

	@Override
	public void onUserDefineError(int errorCode, String errorInfo) {

	}

	@Override
	public void onFailed() {

	}

	@Override
	public void onAbort(String errorCode) {

	}
}
