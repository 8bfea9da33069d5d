/*
 * Passes messages to the login activity: code 0 shows the notice text from message.obj, code 1
 * shows the update dialog and code 2 performs the auto-login click. Other codes are ignored.
 */
package com.lanveria.login.androidmarket;

import android.os.Handler;
import android.os.Message;

import com.lanveria.message.PayManager;

class LoginMessageHandler extends Handler {
    final LoginAndroidMarketActivity activity;

    LoginMessageHandler(LoginAndroidMarketActivity LoginAndroidMarketActivity) {
        activity = LoginAndroidMarketActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.showNotice(message.obj.toString());
                break;
            case 1:
                // Does nothing when loginManager is missing or its updateType is -1, so a message
                // sent before an update is known has no effect.
                if (!(activity.loginManager == null || activity.loginManager.updateType == -1)) {
                	activity.showUpdateDialog(activity.loginManager.desc, activity.loginManager.updateType,
                    		activity.loginManager.updateUrl);
                }
                break;
            case 2:
                // autoLoginType 0 clicks the guest button and 1 clicks the Facebook button; any
                // other value falls through to default, and nothing happens.
                if (PayManager.getInstance().autoLoginType == 0) {
                	activity.guestButton.performClick();
                    break;
                } else if (PayManager.getInstance().autoLoginType == 1) {
                	activity.fbLoginButton.performClick();
                    break;
                }
            default:
                break;
        }
    }
}
