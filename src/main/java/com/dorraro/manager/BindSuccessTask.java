package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Dismisses the room activity's dialog and then forces a surface refresh.
 */
class BindSuccessTask extends AppMessage
{
    final RoomMessageHandler manager;

    BindSuccessTask(final RoomMessageHandler manager, final int what, final Object obj)
    {
        super(what, obj);
        this.manager = manager;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        manager.roomActivity.dismiss();
        // The refresh is passed true and runs after dismiss().
        manager.roomActivity.getSurface().setFlag(true);
    }

}
