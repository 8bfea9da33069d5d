/*
 * Handles the reply to a request for a page of card friends. FriendListCallback passes it to
 * loadCardFriendPage. Every error path shows the net_error toast and calls removeFooter(0). A
 * successful reply clicks row 0 of the friend list once, while autoClickFirst is set. onAbort does
 * nothing.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class AutoClickCallback implements TaskCallback {
    final InteractActivity activity;

    AutoClickCallback(final InteractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(0);
    }

    @Override
    public void onJsonError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(0);
    }

    @Override
    public void onNetWorkError(String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(0);
    }

    @Override
    public void onSucceed() {
        if (activity.autoClickFirst) {
            // A null view and id 0 reach the list's item listener as a tap on position 0. Clearing
            // the flag afterwards means only the first successful page selects a row, and later
            // pages do not.
            activity.listView.performItemClick(null, 0, 0l);
            activity.autoClickFirst = false;
        }
    }

    @Override
    public void onUserDefineError(int code, String msg) {
        activity.showToast(LanveriaApp.getInstance().getString(R.string.net_error));
        activity.removeFooter(0);
    }
}
