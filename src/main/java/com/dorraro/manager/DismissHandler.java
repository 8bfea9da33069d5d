package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Message handler that closes the owning room activity's current dialog when the message fires.
 */
class DismissHandler extends AppMessage {

    final RoomManager owner;

    DismissHandler(RoomManager owner, int id, Object obj) {
        this.owner = owner;
        super(id, obj);
    }

    @Override
    public void onMsg(int id, Object arg) {
        owner.activity.dismiss();
    }
}
