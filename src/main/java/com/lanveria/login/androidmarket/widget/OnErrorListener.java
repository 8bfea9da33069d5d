package com.lanveria.login.androidmarket.widget;

import com.facebook.FacebookException;

/**
 * Told when the Facebook sign-in of a LoginButton fails.
 */
public interface OnErrorListener {
	void onError(FacebookException ex);
}
