/*
 * On each click, passes the clicked view and the popup's guideLayouts to showGuideStep.
 */
package com.solratro;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

	final HallTigerPopup popup;

	ViewClickListener(final HallTigerPopup tigerPopup2) {
		popup = tigerPopup2;
	}

	@Override
	public void onClick(View view) {
		popup.showGuideStep(view, popup.guideLayouts);
	}
}
