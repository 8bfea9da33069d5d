/*
 * Forwards the amount chooser's callbacks: refresh redraws GuessHandCardPopup, and dismiss shows
 * its amount field again.
 */
package com.solratro;

import android.view.View;

class PopupListener implements PopupCallback {
	final GuessHandCardPopup popup;

	PopupListener(GuessHandCardPopup guessHandCardPopup) {
		popup = guessHandCardPopup;
	}

	@Override public void refresh() {
		popup.refreshView(); 
	}
	@Override public void onDismiss() {
		popup.amountChooseLayout.setVisibility(View.VISIBLE);
	} 
}
