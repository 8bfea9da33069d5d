/*
 * On tap, records an event through b.n, closes the active Facebook session and clears its token,
 * then clicks the activity's Facebook login button so that a fresh login starts.
 */
package com.lanveria.login.androidmarket;

import android.view.View;

import com.facebook.Session;
import com.umeng.analytics.b;

class ChangeAccountClickListener implements View.OnClickListener {
    final LoginAndroidMarketActivity activity;

    ChangeAccountClickListener(LoginAndroidMarketActivity loginandroidmarketactivity) {
        this.activity = loginandroidmarketactivity;
    }

    @Override
    public void onClick(View view) {
        b.n(this.activity, "btn_change_user", "\u5207\u6362\u8d26\u53f7");
        Session fbSession = Session.getActiveSession();
        if (fbSession != null) {
            fbSession.closeAndClearTokenInformation();
        }
        this.activity.fbLoginButton.performClick();
    }
}
