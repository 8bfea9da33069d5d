/*
 * When handled, closes the open kick result popup, resets the manager's vote tallies and shows the
 * stored rich text as a popup message.
 */
package com.dorraro.manager;

import android.text.Spanned;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class ClosePopupToastTask extends AppMessage {
    final KickVoteManager manager;
    private final Spanned richText;

    ClosePopupToastTask(KickVoteManager kickvotemanager, int i, Object obj, Spanned spanned) {
        super(i, obj);
        manager = kickvotemanager;
        richText = spanned;
    }

    @Override
    public void onMsg(int i, Object obj) {
        // The manager may hold no result popup yet, so the close is guarded against null.
        if (manager.kickPopup != null) {
            manager.kickPopup.close();
        }
        manager.agreeCount = 1;
        manager.agreeCount = 1;
        // After this step the tallies read one agree and zero disagree.
        manager.disagreeCount = 0;
        LanveriaApp.getInstance().showPopupMessage(richText);
    }
}
