package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.LanveriaApp;

/**
 * Plays the "victory" effect; what and obj are ignored.
 */
class WinSoundTask extends AppMessage
{
    final RoomMessageHandler manager;

    WinSoundTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        LanveriaApp.getInstance().playEffect("victory");
    }
}
