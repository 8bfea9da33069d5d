/*
 * Completes a lucky-icon change sent from the select wheel. Every failure callback moves the wheel
 * back to lastBetIndex.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class RestoreWheelCallback implements TaskCallback {
	final HallTigerPopup popup;

	RestoreWheelCallback(final HallTigerPopup tigerPopup2) {
		popup = tigerPopup2;
	}

	@Override
	public void onAbort(String msg) {
		popup.selectTigerWheel.setCurrentItem(popup.lastBetIndex);
	}

	@Override
	public void onFailed() {
		popup.selectTigerWheel.setCurrentItem(popup.lastBetIndex);
	}

	@Override
	public void onJsonError(String msg) {
		popup.selectTigerWheel.setCurrentItem(popup.lastBetIndex);
	}

	@Override
	public void onNetWorkError(String msg) {
		popup.selectTigerWheel.setCurrentItem(popup.lastBetIndex);
	}

	@Override
	public void onSucceed() {
		// Success with betResult 1 commits the new index as lastBetIndex and sets betResult back
		// to -1. Any other betResult is treated as a failure and rolls the wheel back.
		if (popup.machineModel.betResult == 1) {
			popup.lastBetIndex = popup.defaultBetIndex;
			popup.machineModel.betResult = -1;
		} else {
			popup.selectTigerWheel.setCurrentItem(popup.lastBetIndex);
		}
	}

	@Override
	public void onUserDefineError(int code, String msg) {
		popup.selectTigerWheel.setCurrentItem(popup.lastBetIndex);
	}

}
