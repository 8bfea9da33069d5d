/*
 * Records a statistic, sets the settings entry to 0, opens SetActivity and finishes the login
 * activity, so leaving settings does not return to this instance of the login screen.
 */
package com.lanveria.login.androidmarket;

import android.content.Intent;
import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.message.MessageManager;

class SettingClickListener implements View.OnClickListener {
    final LoginAndroidMarketActivity activity;

    SettingClickListener(LoginAndroidMarketActivity loginandroidmarketactivity) {
        this.activity = loginandroidmarketactivity;
    }

    @Override
    public void onClick(final View view) {
        StatUploader.record(13061, false, "登录设置=1");
        MessageManager.getInstance().setSettingEntry(0);
        final Intent intent = new Intent(this.activity, SetActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
