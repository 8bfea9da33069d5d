/*
 * Carries an enabled flag inside an AppMessage; when onMsg runs it applies the flag to both the
 * guest and the Facebook button and ignores the message id and payload.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.AppMessage;

class ToggleLoginButtonsTask extends AppMessage {
    final LoginAndroidMarketActivity activity;
    private final boolean enabled;

    ToggleLoginButtonsTask(LoginAndroidMarketActivity loginandroidmarketactivity, final int n, final Object o, final boolean enabled) {
        super(n, o);
        this.activity = loginandroidmarketactivity;
        this.enabled = enabled;
    }

    @Override
    public void onMsg(final int n, final Object o) {
        this.activity.guestButton.setEnabled(this.enabled);
        this.activity.fbLoginButton.setEnabled(this.enabled);
    }
}
