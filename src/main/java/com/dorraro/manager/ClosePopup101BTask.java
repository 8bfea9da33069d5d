package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Closes popup window 101; ClosePopup101Task and ClosePopup101CTask have the same effect.
 */
class ClosePopup101BTask extends AppMessage
{
    final RoomMessageHandler manager;

    ClosePopup101BTask(final RoomMessageHandler manager, final int what, final Object obj)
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
