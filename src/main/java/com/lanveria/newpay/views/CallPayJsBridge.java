package com.lanveria.newpay.views;

// Object exposed to the pay page as "webpay".
class CallPayJsBridge {
	final _12CallPayDialog dialog;

	CallPayJsBridge(_12CallPayDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	/**
	 * Empty method; calling it from the page has no effect.
	 */
	public void close() {
	}  
}
