package com.lanveria.newpay.paymodels;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

/**
 * Posted by LanreVanModel when a payment starts; when it fires it only dismisses the loading
 * dialog.
 */
class TimeoutTask extends AppMessage {
    final LanreVanModel model;

    TimeoutTask(LanreVanModel lanreVanModel, int what, Object obj) {
        super(what, obj);
        model = lanreVanModel;
    }

    @Override public void onMsg(int msgId, Object attrs) {

        LanveriaApp.getInstance().dismissProgressDialog();
    }
}
