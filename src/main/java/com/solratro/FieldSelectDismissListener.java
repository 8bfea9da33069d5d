/*
 * Passes the window's dismissal, however it happens, on to the FieldSelectPopup's listener when
 * one was given.
 */
package com.solratro;

import android.widget.PopupWindow;

/**
 * 选场窗口消失时的回调
 */
 class FieldSelectDismissListener implements PopupWindow.OnDismissListener {
	final FieldSelectPopup popup;

	FieldSelectDismissListener(FieldSelectPopup popup) {
		this.popup = popup;
	}

	public void onDismiss() {
		if (this.popup.listener != null) {
			this.popup.listener.onDismiss();
		}

	}
}
