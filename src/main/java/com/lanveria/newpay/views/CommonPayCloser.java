/*
 * Keeps a reference to the CommonPayDialog it was built for.
 */
package com.lanveria.newpay.views;

class CommonPayCloser {

	final CommonPayDialog dialog;
	private CommonPayCloser(CommonPayDialog dialog) {
		super();
		this.dialog = dialog;
	}


	
	public void close() {
	}

	
}
