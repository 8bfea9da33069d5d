/*
 * Implemented by the owner of a CommonPopup; onCommit receives the popup's result string.
 */
package com.solratro;

public interface VerifyCallback {
	void onCommit(String result);

	void hideWindow();
}
