/*
 * Receives the result of loading the buy-in config for the hand-card tip popup. Every outcome
 * hides the loading bar, and only success first recomputes the popup's cost.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class GuessHandCardCallback implements TaskCallback {
	final GuessHandCardTipPopup popup;

	GuessHandCardCallback(GuessHandCardTipPopup popup) {
		this.popup = popup;
	}

	public void onAbort(String message) {
		// 8 is View.GONE.
		this.popup.loadingBar.setVisibility(8);
	}

	public void onFailed() {
		this.popup.loadingBar.setVisibility(8);
	}

	public void onJsonError(String message) {
		this.popup.loadingBar.setVisibility(8);
	}

	public void onNetWorkError(String message) {
		this.popup.loadingBar.setVisibility(8);
	}

	public void onSucceed() {
		this.popup.refreshCost();
		this.popup.loadingBar.setVisibility(8);
	}

	public void onUserDefineError(int code, String message) {
		this.popup.loadingBar.setVisibility(8);
	}
}
