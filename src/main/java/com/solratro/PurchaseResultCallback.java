/*
 * Callback given to the market reload after a successful purchase; all of its methods are empty,
 * so every outcome is ignored.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class PurchaseResultCallback implements TaskCallback {
	final PurchaseResultTask outer;

	PurchaseResultCallback(final PurchaseResultTask outer) {
		this.outer = outer;
	}

	public void onSucceed() {

	}

	public void onJsonError(String hintMessage) {

	}

	public void onNetWorkError(String hintMessage) {

	}

	public void onUserDefineError(int errorcode, String errorMessage) {

	}

	public void onFailed() {
	}

	public void onAbort(String hintMessage) {
	}
}
