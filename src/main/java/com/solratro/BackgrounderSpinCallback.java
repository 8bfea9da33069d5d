/*
 * Handles the outcome of each round started by BackgrounderRefreshTask. While a bet stays
 * confirmed, every outcome except abort schedules the next round, so the loop also continues after
 * errors. A success shows the win dialog first.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class BackgrounderSpinCallback implements TaskCallback {
	final RoomTipPopUp popup;

	BackgrounderSpinCallback(RoomTipPopUp parent) {
		popup = parent;
	}

	public void onAbort(String msg) {

	}

	public void onFailed() {
		if (TigerPopup.betConfirmed) {
			popup.scheduleRefresh(true);
		}
	}

	public void onJsonError(String msg) {
		if (TigerPopup.betConfirmed) {
			popup.scheduleRefresh(true);
		}
	}

	public void onNetWorkError(String msg) {
		if (TigerPopup.betConfirmed) {
			popup.scheduleRefresh(true);
		}
	}

	public void onSucceed() {
		if (TigerPopup.betConfirmed) {
			popup.machineData.showWinDialog();
			popup.scheduleRefresh(true);
		}
	}

	public void onUserDefineError(int code, String msg) {
		if (TigerPopup.betConfirmed) {
			popup.scheduleRefresh(true);
		}
	}
}
