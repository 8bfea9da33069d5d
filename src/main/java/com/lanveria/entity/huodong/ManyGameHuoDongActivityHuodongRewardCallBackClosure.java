/*
 * Click handler for a reward dialog in which only button 0 acts. It sets the message manager's
 * entrance, updates the room title, routes to the mall and then finishes the owning activity.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.message.MessageManager;

class ManyGameHuoDongActivityHuodongRewardCallBackClosure implements ClickCallback {

    final huodongRewardCallBack callBack;

    ManyGameHuoDongActivityHuodongRewardCallBackClosure(huodongRewardCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(int position, int which) {
        if (which == 0) {
            MessageManager.getInstance().entranceFrom = "活动界面";
            Prefs.updateRoomTitle("活动引导的大厅商城", false, false);
            Route.toMall(callBack.activity);
            callBack.activity.finish();
        }
    }
}
