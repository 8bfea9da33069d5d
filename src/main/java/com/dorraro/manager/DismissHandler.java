/*
 * Message handler that calls dismiss on the owner's activity when delivered, passing its id and
 * object straight to AppMessage.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class DismissHandler extends AppMessage {

    final RoomStateManager owner;

    DismissHandler(RoomStateManager owner, int id, Object obj) {
        super(id, obj);
        this.owner = owner;
    }

    @Override
    public void onMsg(int id, Object arg) {
        owner.activity.dismiss();
    }
}
