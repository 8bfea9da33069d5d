/*
 * Hides a guide overlay on the first finger-down touch and hands its guide_lay view to the popup's
 * guideHelper to recycle the background.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;

class GuideTouchListener implements View.OnTouchListener {

	final HallTigerPopup popup;
	private final View guideView;

	GuideTouchListener(final HallTigerPopup tigerPopup2, final View view) {
		popup = tigerPopup2;
		guideView = view;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			guideView.setVisibility(View.GONE);
			popup.guideHelper
					.recycleBackground(guideView.findViewById(R.id.guide_lay));
		}
		// Returning false leaves the event unconsumed, so normal touch handling continues.
		return false;
	}
}
