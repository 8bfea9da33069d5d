/*
 * Closes the given MessageDialogPopup when the view it listens to is clicked.
 */
package com.solratro;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final MessageDialogPopup dialog;

	DialogCloseListener(MessageDialogPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.close();
	}
}
