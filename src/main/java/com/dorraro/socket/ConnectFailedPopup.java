/*
 * Message whose delivery opens popup 199 on the room activity, a small popup showing the
 * socket_connect_failed string, with clicks handled by ConnectFailedClickListener, which can send
 * the activity back.
 */
package com.dorraro.socket;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;
import com.solratro.StandardSmallPopup;

class ConnectFailedPopup extends AppMessage {
    final CommandSender roomSocket;

    ConnectFailedPopup(CommandSender sender, int i, Object obj) {
        super(i, obj);
        this.roomSocket = sender;
    }

    public void onMsg(int what, Object message) {
        this.roomSocket.activity.openPopupWindow(199, new StandardSmallPopup(this.roomSocket.activity, 11, LanveriaApp.getInstance().getString(R.string.socket_connect_failed), new ConnectFailedClickListener(this)));
    }
}
