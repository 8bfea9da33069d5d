package com.solratro;

// Callbacks from the amount chooser popup.
public interface PopupCallback {
	/**
	 * Asks the owner to redraw its values.
	 */
	void refresh();
	/**
	 * Reports that the chooser popup has closed.
	 */
	void onDismiss();
}
