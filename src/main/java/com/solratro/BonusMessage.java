/*
 * Delayed message that, on delivery, shows the machine state's win dialog and then calls the
 * popup's notifyBonus(true).
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class BonusMessage extends AppMessage {
    final BonusTaskCallback callback;

    BonusMessage(BonusTaskCallback owner, int what, Object obj) {
        super(what, obj);
        callback = owner;
    }

    @Override
    public void onMsg(int what, Object obj) {
        callback.tigerPopup.machineState.showWinDialog();
        callback.tigerPopup.notifyBonus(true);
    }
}
