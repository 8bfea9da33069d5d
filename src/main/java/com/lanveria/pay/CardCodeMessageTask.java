/*
 * Message that CardCodeOrderTask posts with id 413 when the card code field is empty; onMsg
 * ignores both arguments and shows one fixed prompt text.
 */
package com.lanveria.pay;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

class CardCodeMessageTask extends AppMessage {
    final CardCodeOrderTask orderTask;

    CardCodeMessageTask(CardCodeOrderTask task, int msgId, Object param) {
        super(msgId, param);
        this.orderTask = task;
    }

    public void onMsg(int param1, Object param2) {
        LanveriaApp.getInstance().showMessage("กรุณาใส่รหัสที่มี18ตัวเลข");
    }
}
