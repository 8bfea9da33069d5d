/*
 * Message task that, when handled, has the owning RoomMessageHandler's room activity close popup
 * window 116; the what and obj it carries are ignored.
 */
package com.dorraro.manager;

import com.lanveria.common.AppMessage;

class ClosePopup116Task extends AppMessage
{
    final RoomMessageHandler manager;

    ClosePopup116Task(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        manager.roomActivity.closePopupWindow(116);
    }
}
