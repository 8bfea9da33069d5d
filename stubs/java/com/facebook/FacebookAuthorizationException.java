package com.facebook;

/** Stand-in for: Facebook Android SDK 3.x FacebookAuthorizationException. */
public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
