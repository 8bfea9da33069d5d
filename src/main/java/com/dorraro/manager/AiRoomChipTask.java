package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

/**
 * Shows the AI-room message with the count filled in, unless the activity is finishing.
 */
class AiRoomChipTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final long count;

    AiRoomChipTask(final RoomMessageHandler manager, final int what, final Object obj, long count)
    {
        super(what, obj);
        this.manager = manager;
        this.count = count;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // A finishing activity gets no message.
        if (manager.roomActivity.isFinishing())
        {
            return;
        }
        // Every "*" is replaced, so with count 3 each "*" becomes "3".
        LanveriaApp.getInstance().showPopupMessage(
            manager.roomActivity.getString(R.string.aiRoom_msg5).replace("*", count + ""));
    }

}
