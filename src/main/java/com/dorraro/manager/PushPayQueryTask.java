/*
 * Message task that, when handled, builds a PushPayManager over the room activity and asks it to
 * show its popup, passing a PushPayResultCallback that holds this task and the showGuide flag.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.entity.pushpay.PushPayManager;

class PushPayQueryTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final boolean showGuide;

    PushPayQueryTask(final RoomMessageHandler manager, final int what, final Object obj, boolean showGuide)
    {
        super(what, obj);
        this.manager = manager;
        this.showGuide = showGuide;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        PushPayManager pushPayManager = new PushPayManager<>(manager.roomActivity);
        pushPayManager.showPushPay(new PushPayResultCallback(this,showGuide));
    }


}
