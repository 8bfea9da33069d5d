/*
 * Shows a popup message, taken from the processor's activity resources, saying there is too little
 * money to use interactive props; both message arguments are ignored.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class InteractPropsTask extends AppMessage {
    final RoomMessageProcessor processor;

    InteractPropsTask(RoomMessageProcessor roomMessageProcessor, int i, Object obj) {
        super(i, obj);
        this.processor = roomMessageProcessor;
    }

    @Override
    public void onMsg(int i, Object obj) {
        LanveriaApp.getInstance().showPopupMessage(this.processor.activity.getString(R.string.use_interact_props_lessmoney));
    }
}
