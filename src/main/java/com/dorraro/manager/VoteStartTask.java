/*
 * Starts a kick vote on screen. It first builds the kick result popup with the current vote status
 * and stores it on the manager. It then opens a vote popup at the stored position, whose choices
 * go to a VoteChoiceListener. That vote popup is also kept in RoomActivity.sCurrent.
 */
package com.dorraro.manager;

import android.text.Spanned;

import com.lanveria.common.AppMessage;
import com.solratro.KickResultPopup;
import com.solratro.KickVotePopup;
import com.dorraro.RoomActivity;

class VoteStartTask extends AppMessage {
    final KickVoteManager manager;
    private final Spanned message;
    private final int posX;
    private final int posY;
    private final int style;
    private final String title;

    VoteStartTask(KickVoteManager kickvotemanager, int i, Object obj, String s, int j, Spanned spanned, int k,
            int l) {
        super(i, obj);
        manager = kickvotemanager;
        title = s;
        style = j;
        message = spanned;
        posX = k;
        posY = l;
    }

    @Override
    public void onMsg(int i, Object obj) {
        // This is built before the vote popup so the listener has a result popup to open after any
        // choice.
        manager.kickPopup = new KickResultPopup(manager.roomActivity, title, manager.buildVoteStatus(), style);
        RoomActivity.sCurrent = new KickVotePopup(manager.roomActivity, message, posX, posY, style, new VoteChoiceListener(this));
        manager.roomActivity.openPopupWindow(132, RoomActivity.sCurrent, 48, 0, 0, false);
    }

}
