/*
 * Message handler that, when delivered, dismisses the owning RoomStateManager's activity; the id
 * and object pass unchanged to AppMessage.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class DialogDismissHandler extends AppMessage {

    final RoomStateManager owner;

    DialogDismissHandler(RoomStateManager owner, int id, Object obj) {
        super(id, obj);
        this.owner = owner;
    }

    @Override
    public void onMsg(int id, Object arg) {
        owner.activity.dismiss();
    }
}
