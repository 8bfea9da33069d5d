package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.GuessHandCardTipPopup;

/**
 * Opens custom popup 220 with a GuessHandCardTipPopup built with 1.
 */
class GuessHandRemindTask extends AppMessage
{
    final RoomMessageHandler manager;

    GuessHandRemindTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // A new popup instance is created each time the message is handled.
        manager.roomActivity.openCustomPopup(220, new GuessHandCardTipPopup(manager.roomActivity, 1));
    }
}
