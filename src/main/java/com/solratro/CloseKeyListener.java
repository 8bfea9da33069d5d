/*
 * Closes the share window on the Back key, first hiding the soft keyboard when a view in the
 * owner's context has focus.
 */
package com.solratro;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseKeyListener implements View.OnKeyListener {
	final ShareWindow owner;

	CloseKeyListener(ShareWindow popupWindow) {
		owner = popupWindow;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the first Back event is handled (repeat count 0); returning true consumes it, and
		// other keys return false so default handling goes on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (owner.context.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) owner.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.context.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			owner.close();
			return true;
		}
		return false;
	}
}
