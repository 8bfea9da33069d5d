/*
 * Brings up the soft keyboard for the chat text box when tapped.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowInputClickListener implements View.OnClickListener {

	final ChatPopupWindow popupWindow;
	@Override
	public void onClick(View v) {
		// Clearing focus before requesting it makes the edit box take focus again even when it
		// already had it.
		popupWindow.contentEdit.clearFocus();
		popupWindow.contentEdit.requestFocus();
		// Records in the window that the keyboard has been asked for.
		popupWindow.inputShown = true;
		InputMethodManager inputMethodManager = (InputMethodManager) popupWindow.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput toggles, so it shows the keyboard only when it is hidden.
		inputMethodManager.toggleSoftInput(1, 3);
	}
	
	
	ShowInputClickListener(ChatPopupWindow popupWindow){
		this.popupWindow=popupWindow;
	}
	
}
