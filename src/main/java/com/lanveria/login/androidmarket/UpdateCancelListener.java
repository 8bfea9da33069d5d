/*
 * Records an event through b.n when the update dialog's cancel button is pressed, then acts on the
 * update level it was given.
 */
package com.lanveria.login.androidmarket;

import android.content.DialogInterface;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.umeng.analytics.b;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final LoginAndroidMarketActivity activity;
    private final int updateLevel;

    UpdateCancelListener(LoginAndroidMarketActivity loginandroidmarketactivity, final int updateLevel) {
        this.activity = loginandroidmarketactivity;
        this.updateLevel = updateLevel;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        b.n(this.activity, "btn_update_cancel", "\u66f4\u65b0\u53d6\u6d88");
        // Level 1 shows a toast and closes the login activity, so the user cannot go on without
        // updating; any other level only dismisses the dialog and keeps the login screen.
        if (this.updateLevel == 1) {
            LanveriaApp.getInstance().showToast(LanveriaApp.getInstance().getString(R.string.update_notify2));
            this.activity.finish();
        }
    }
}
