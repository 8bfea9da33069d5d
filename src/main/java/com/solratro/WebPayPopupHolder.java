/*
 * Keeps a reference to its WebPayPopupWindow. close has an empty body, so calling it does nothing.
 */
package com.solratro;

class WebPayPopupHolder {

	final WebPayPopupWindow window;

	WebPayPopupHolder(WebPayPopupWindow webPayPopupWindow) {
		window = webPayPopupWindow;
	}

	public void close() {
	}

}
