/*
 * Keeps a reference to the WebPayView it was created for.
 */
package com.lanveria.newpay.views;

public class WebPayCloser {
	final WebPayView view;
	public WebPayCloser(WebPayView view) {
		this.view = view;
	}

	public void close() {
	}
}
