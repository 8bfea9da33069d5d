/*
 * Receives Facebook session state changes through the UiLifecycleHelper built in onCreate, but
 * call has no body, so those changes have no effect on this screen.
 */
package com.lanveria.login.androidmarket;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {
    final LoginAndroidMarketActivity activity;

    SessionStatusCallback(LoginAndroidMarketActivity loginandroidmarketactivity) {
        activity = loginandroidmarketactivity;
    }

    @Override // com.facebook.Session.StatusCallback
    public void call(Session session, SessionState sessionstate, Exception exception) {
    }
}
