package com.solratro;

import android.widget.PopupWindow;

import com.lanveria.common.view.SimilarGifView;

/**
 * Clears the static showing flag and stops the all-in gif under id CODE_SECOND, if one exists.
 */
class ChipInDismissListener implements PopupWindow.OnDismissListener {
	final AddBetPopupWindow popup;

	ChipInDismissListener(AddBetPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		AddBetPopupWindow.isShowing = false;
		if (popup.activity.getGifView(SimilarGifView.CODE_SECOND) != null)
			popup.activity.getGifView(SimilarGifView.CODE_SECOND).setStopOnNextStep(true);
	}

}
