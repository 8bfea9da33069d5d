package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.solratro.PopupMessage;

/**
 * Opens confirm window 335 with the given title and message; any click leaves the room.
 */
class AiRoomExitTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final String message;

    private final String title;

    AiRoomExitTask(final RoomMessageHandler manager, final int what, final Object obj, String title, String message)
    {
        super(what, obj);
        this.manager = manager;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // The middle text argument is left empty; the listener ignores which button was used.
        manager.roomActivity.openPopupWindow(335, new PopupMessage(manager.roomActivity, title, "", message,
            new ConfirmClickListener(this)));
    }
}
