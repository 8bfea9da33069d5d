package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes popup window 101; ClosePopup101Task and ClosePopup101BTask have the same effect.
 */
class ClosePopup101CTask extends AppMessage
{
    final RoomMessageHandler manager;

    ClosePopup101CTask(final RoomMessageHandler manager, final int what, final Object obj)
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
