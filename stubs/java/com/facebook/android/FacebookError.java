package com.facebook.android;

/** Stand-in for: Facebook Android SDK (old API) FacebookError. */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
