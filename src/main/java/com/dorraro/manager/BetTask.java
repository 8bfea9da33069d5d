package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes popup window 101; FoldTask and CheckTask have the same effect.
 */
class BetTask extends AppMessage
{
    final RoomMessageHandler manager;

    BetTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        manager.roomActivity.closePopupWindow(101);
    }
}
