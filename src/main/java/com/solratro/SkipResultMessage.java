/*
 * On delivery, pulls TigerPopup's lever unless autoPlayBlocked is set. In that case it only clears
 * the flag, so exactly one scheduled pull is skipped.
 */
package com.solratro;

import com.lanveria.common.AppMessage;

class SkipResultMessage extends AppMessage {
    final TigerPopup tigerPopup;

    SkipResultMessage(TigerPopup popup, int what, Object obj) {
        super(what, obj);
        tigerPopup = popup;
    }

    @Override
    public void onMsg(int what, Object obj) {
        if (tigerPopup.autoPlayBlocked) {
            tigerPopup.autoPlayBlocked = false;
        } else {
            tigerPopup.leverView.pull();
        }
    }
}
