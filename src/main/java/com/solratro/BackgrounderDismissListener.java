package com.solratro;

import android.widget.PopupWindow;

class BackgrounderDismissListener implements PopupWindow.OnDismissListener {

	final RoomTipPopUp popup;

	BackgrounderDismissListener(RoomTipPopUp updater) {
		popup = updater;
	}

	/**
	 * Turns looping back on for gif view 1123, the one shown in setValues, if it still exists.
	 */
	public void onDismiss() {
		if (popup.roomActivity.getGifView(1123) != null) {
			popup.roomActivity.getGifView(1123).setRepeat(true);
		}
	}

}
