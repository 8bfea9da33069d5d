package com.w3i.common;

/**
 * Interface definition for a callback that receives a status code.
 */
public interface StatusCodeListener {
	/**
	 * Called with the resulting status code.
	 */
	public void onStatusCode(int code);
}
