/*
 * Shows the stored text as a popup message when handled; the manager reference and both message
 * arguments go unused.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class ToastTask extends AppMessage {
    final KickVoteManager manager;
    private final String toastText;

    ToastTask(KickVoteManager kickvotemanager, int i, Object obj, String s) {
        super(i, obj);
        manager = kickvotemanager;
        toastText = s;
    }

    @Override
    public void onMsg(int i, Object obj) {
        LanveriaApp.getInstance().showPopupMessage(toastText);
    }
}
