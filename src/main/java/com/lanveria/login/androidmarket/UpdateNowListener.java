/*
 * Records an event through b.n, then opens the update URL with a VIEW intent and finishes the
 * login activity.
 */
package com.lanveria.login.androidmarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.analytics.b;

class UpdateNowListener implements DialogInterface.OnClickListener {
    final LoginAndroidMarketActivity activity;
    private final String url;

    UpdateNowListener(LoginAndroidMarketActivity loginandroidmarketactivity, final String url) {
        this.activity = loginandroidmarketactivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        b.n(this.activity, "btn_update_now", "\u7acb\u5373\u66f4\u65b0");
        // With a null or empty URL nothing is opened and the activity stays open, though the
        // dialog still closes.
        if (this.url != null && !this.url.equals("")) {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
