/*
 * Builds a kick result popup from the stored title and style plus the current vote status, then
 * opens it in the room activity.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.KickResultPopup;

class RoomInfoPopupTask extends AppMessage {
    final KickVoteManager manager;
    private final String title;
    private final int style;

    RoomInfoPopupTask(KickVoteManager kickvotemanager, int i, Object obj, String s, int j) {
        super(i, obj);
        manager = kickvotemanager;
        title = s;
        style = j;
    }

    @Override
    public void onMsg(int i, Object obj) {
        // Keeping it on the manager lets the refresh, update and close messages reach this same
        // popup.
        manager.kickPopup = new KickResultPopup(manager.roomActivity, title, manager.buildVoteStatus(), style);
        manager.roomActivity.openPopupWindow(130, manager.kickPopup, 48, 0, 0, false);
    }
}
