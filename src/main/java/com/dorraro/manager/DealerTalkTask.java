package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Shows obj as a hint in the room.
 */
class DealerTalkTask extends AppMessage
{
    final RoomMessageHandler manager;

    DealerTalkTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // obj must be a String; any other type fails the cast.
        manager.roomActivity.showHint(((String) obj));
    }

}
