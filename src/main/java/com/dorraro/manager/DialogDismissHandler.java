package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes the owning activity's dialog when the message fires, the same as DismissHandler.
 */
class DialogDismissHandler extends AppMessage {

    final RoomManager owner;

    DialogDismissHandler(RoomManager owner, int id, Object obj) {
        this.owner = owner;
        super(id, obj);
    }

    @Override
    public void onMsg(int id, Object arg) {
        owner.activity.dismiss();
    }
}
