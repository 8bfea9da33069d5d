/*
 * Handles the answer to the add-shortcut popup: only button index 0 creates a desktop shortcut for
 * this app's own package and records an event through b.n. Any other index does nothing.
 */
package com.lanveria.login.androidmarket;

import com.lanveria.common.ClickCallback;
import com.umeng.analytics.b;

class ShortcutListener implements ClickCallback {
    final LoginAndroidMarketActivity activity;

    ShortcutListener(LoginAndroidMarketActivity loginandroidmarketactivity) {
        this.activity = loginandroidmarketactivity;
    }

    @Override
    public void onClick(int id, final int n) {
        switch (n) {
            case 0: {
                this.activity.createDesktopShortcut(this.activity, this.activity.getPackageName());
                b.n(this.activity, "btn_shortCut", "\u6dfb\u52a0\u5feb\u6377\u65b9\u5f0f");
                break;
            }
        }
    }
}
