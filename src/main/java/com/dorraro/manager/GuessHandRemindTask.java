package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.GuessHandCardPopup2;

/**
 * Opens custom popup 220 with a GuessHandCardPopup2 built with 1.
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
        manager.roomActivity.openCustomPopup(220, new GuessHandCardPopup2(manager.roomActivity, 1));
    }
}
