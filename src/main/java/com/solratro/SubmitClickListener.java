/*
 * Each submit tap starts a new OrderVerifyThread, so verification runs off the UI thread and
 * reports back through the popup's handler.
 */
package com.solratro;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final UserOrderPopupWindow popup;

	SubmitClickListener(UserOrderPopupWindow userOrderPopupWindow) {
		popup = userOrderPopupWindow;
	}

	@Override
	public void onClick(View arg0) {
		new OrderVerifyThread(this).start();
	}
}
