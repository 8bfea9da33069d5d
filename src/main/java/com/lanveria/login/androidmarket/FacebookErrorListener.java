/*
 * Re-enables only the Facebook login button when that button reports an error; the guest button's
 * enabled state is left as it was.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.login.androidmarket.widget.OnErrorListener;
import com.facebook.FacebookException;

class FacebookErrorListener implements OnErrorListener {
    final LoginAndroidMarketActivity activity;

    FacebookErrorListener(LoginAndroidMarketActivity loginandroidmarketactivity) {
        this.activity = loginandroidmarketactivity;
    }

    @Override
    public void onError(final FacebookException ex) {
        this.activity.fbLoginButton.setEnabled(true);
    }
}
