package com.dorraro.socket;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;

class ConnectedNotifier extends AppMessage {
    final CommandSender roomSocket;

    ConnectedNotifier(CommandSender sender, int i, Object obj) {
        this.roomSocket = sender;
        super(i, obj);
    }

    public void onMsg(int what, Object message) {
        LanveriaApp.getInstance().dismissProgressDialog();
    }
}
