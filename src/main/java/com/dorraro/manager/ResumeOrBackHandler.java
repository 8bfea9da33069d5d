package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class ResumeOrBackHandler extends AppMessage {

    final RoomStateManager owner;

    ResumeOrBackHandler(RoomStateManager owner, int id, Object obj) {
        super(id, obj);
        this.owner = owner;
    }

    @Override
    public void onMsg(int id, Object arg) {
        // The delayedEnter flag is cleared before reconnecting, so a repeated message goes back
        // instead of reconnecting twice.
        if (owner.activity.delayedEnter) {
            owner.activity.delayedEnter = false;
            // tigerBetIndex 3 reconnects with blind 3 and then resets to -1; 0 or any negative
            // value uses a plain room reconnect.
            if (owner.activity.tigerBetIndex > 0) {
                owner.activity.reconnectWithBlind(owner.activity.tigerBetIndex);
                owner.activity.tigerBetIndex = -1;
            } else {
                owner.activity.reconnectRoom();
            }
        } else {
            owner.activity.back();
        }
    }
}
