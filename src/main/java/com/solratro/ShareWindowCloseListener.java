/*
 * Closes the share window from a click, first hiding the soft keyboard through the clicked view's
 * window token when the input method is active.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShareWindowCloseListener implements View.OnClickListener {
	final ShareWindow owner;

	ShareWindowCloseListener(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		owner.close();
	}
}
