/*
 * Posted by HallStartupCallback after a successful startup; on delivery it opens a DailyLoginPopup
 * as popup 133 on the owning HallActivity, ignoring the type and obj passed to onMsg.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;
import com.solratro.DailyLoginPopup;

class FirstLoginPopupMsg extends AppMessage {
    final HallStartupCallback owner;

    FirstLoginPopupMsg(HallStartupCallback parentable, int msgType, Object obj) {
        super(msgType, obj);
        this.owner = parentable;
    }

    public void onMsg(int type, Object obj) {
        this.owner.activity.openPopupWindow(133, new DailyLoginPopup(this.owner.activity, null));
        com.umeng.analytics.b.n(this.owner.activity, "进入游戏弹出奖励提示", "进入游戏弹出奖励提示");
    }
}
