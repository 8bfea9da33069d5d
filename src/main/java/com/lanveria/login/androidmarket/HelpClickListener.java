/*
 * Opens HelpTabActivity on tap; unlike the settings listener it does not finish the login
 * activity, so leaving help returns to this screen.
 */
package com.lanveria.login.androidmarket;

import android.content.Intent;
import android.view.View;

import com.lanveria.entity.help.HelpTabActivity;

class HelpClickListener implements View.OnClickListener {
    final LoginAndroidMarketActivity activity;

    HelpClickListener(LoginAndroidMarketActivity loginandroidmarketactivity) {
        this.activity = loginandroidmarketactivity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, HelpTabActivity.class);
        this.activity.startActivity(intent);
    }
}
