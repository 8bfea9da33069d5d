package com.w3i.common;

/**
 * Interface definition for a callback to be invoked when a request is
 * complete.
 */
public interface ResponseListener {
	/**
	 * Called when a request is complete. Indicates the resultant response
	 * body.
	 * 
	 */
	public void onResponseReceived(String responseBody);
}
