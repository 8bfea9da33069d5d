package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes popup window 101; ClosePopup101BTask and ClosePopup101CTask have the same effect.
 */
class ClosePopup101Task extends AppMessage
{
    final RoomMessageHandler manager;

    ClosePopup101Task(final RoomMessageHandler manager, final int what, final Object obj)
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
