/*
 * Carries an Easy2Pay error description as an app message and shows it as a banner when handled;
 * the what and object arguments are not consulted.
 */
package com.solratro;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class ErrorMessageTask extends AppMessage {

	final Easy2PaySmsPopupWindow outer;
	ErrorMessageTask(final Easy2PaySmsPopupWindow easy2PaySmsPopupWindow, int what, Object object,
			final String note) {
		super(what, object);
		outer = easy2PaySmsPopupWindow;
		description = note;
	}
	private final String description;

	public void onMsg(int what, Object object) {
		LanveriaApp.getInstance().showBanner(description);
	}

}
