/*
 * Relays each Facebook session state change to FacebookPoster.onSessionStateChange, then removes
 * the activity-result listener that requestPublishPermission registered.
 */
package com.lanveria.share.post;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {
	final FacebookPoster owner;

	SessionStatusCallback(FacebookPoster outer) {
		owner = outer;
	}

	@Override
	public void call(final Session session, SessionState state, Exception exception) {
		Log.i("xxx", "StatusCallback call session = " + session + ",state = " + state + ",exception = " + exception);
		owner.onSessionStateChange(session, state, exception);
		// The removal comes after the state is handled, so forwarding of activity results ends
		// with the first callback of a permission request.
		owner.mActivity.setOnActivityResultInterface(null);
	}
}
