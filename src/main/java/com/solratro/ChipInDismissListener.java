package com.solratro;

import android.widget.PopupWindow;

/**
 * Clears the static showing flag and updates the all-in gif under id 1235, if one exists.
 */
class ChipInDismissListener implements PopupWindow.OnDismissListener {
	final AddBetPopupWindow popup;

	ChipInDismissListener(AddBetPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		AddBetPopupWindow.isShowing = false;
		if (popup.activity.getGifView(1235) != null)
			popup.activity.getGifView(1235).setRepeat(true);
	}

}
