package com.solratro;

import android.widget.PopupWindow;

import com.lanveria.common.view.SimilarGifView;

class BackgrounderDismissListener implements PopupWindow.OnDismissListener {

	final RoomTipPopUp popup;

	BackgrounderDismissListener(RoomTipPopUp updater) {
		popup = updater;
	}

	/**
	 * Stops gif view CODE_FIRST, the one shown in setValues, if it still exists.
	 */
	public void onDismiss() {
		if (popup.roomActivity.getGifView(SimilarGifView.CODE_FIRST) != null) {
			popup.roomActivity.getGifView(SimilarGifView.CODE_FIRST).setStopOnNextStep(true);
		}
	}

}
