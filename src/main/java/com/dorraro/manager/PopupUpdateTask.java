/*
 * Updates the open kick result popup with the manager's current vote status; nothing happens if no
 * popup is stored.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class PopupUpdateTask extends AppMessage {
    final KickVoteManager manager;

    PopupUpdateTask(KickVoteManager kickvotemanager, int i, Object obj) {
        super(i, obj);
        manager = kickvotemanager;
    }

    @Override
    public void onMsg(int i, Object obj) {
        if (manager.kickPopup != null) {
            manager.kickPopup.setResult(manager.buildVoteStatus());
        }
    }
}
