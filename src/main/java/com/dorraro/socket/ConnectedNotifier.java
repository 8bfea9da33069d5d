/*
 * Message whose delivery only dismisses the app-wide progress dialog; onMsg ignores both of its
 * arguments.
 */
package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;

class ConnectedNotifier extends AppMessage {
    final CommandSender roomSocket;

    ConnectedNotifier(CommandSender sender, int i, Object obj) {
        super(i, obj);
        this.roomSocket = sender;
    }

    public void onMsg(int what, Object message) {
        LanveriaApp.getInstance().dismissProgressDialog();
    }
}
