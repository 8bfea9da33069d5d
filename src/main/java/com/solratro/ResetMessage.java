/*
 * Delayed message whose only action on delivery is to reset TigerPopup's lever view.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class ResetMessage extends AppMessage {
    final TigerPopup tigerPopup;

    ResetMessage(TigerPopup popup, int what, Object obj) {
        super(what, obj);
        tigerPopup = popup;
    }

    @Override
    public void onMsg(int what, Object obj) {
        tigerPopup.leverView.reset();
    }
}
