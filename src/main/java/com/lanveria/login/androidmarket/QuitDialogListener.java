/*
 * Finishes the login activity when the dialog's button is pressed, whatever button index is
 * passed.
 */
package com.lanveria.login.androidmarket;

import android.content.DialogInterface;

class QuitDialogListener implements DialogInterface.OnClickListener {
    final LoginAndroidMarketActivity activity;

    QuitDialogListener(LoginAndroidMarketActivity loginandroidmarketactivity) {
        this.activity = loginandroidmarketactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        this.activity.finish();
    }
}
