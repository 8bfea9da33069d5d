/*
 * Posted by HallStartupCallback when pendingRoomFlags is 1; on delivery it opens a NewGiftBagPopup
 * as popup 200 on the hall activity, ignoring the message arguments.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;
import com.solratro.NewGiftBagPopup;

class GiftPopupMsg extends AppMessage {
    final HallStartupCallback owner;

    GiftPopupMsg(HallStartupCallback parentable, int msgType, Object obj) {
        super(msgType, obj);
        this.owner = parentable;
    }

    public void onMsg(int type, Object obj) {
        this.owner.activity.openPopupWindow(200, new NewGiftBagPopup(this.owner.activity, null, 1));
    }
}
