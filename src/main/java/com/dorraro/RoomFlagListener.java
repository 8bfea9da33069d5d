package com.dorraro;

import com.lanveria.RoomStateListener;
import com.lanveria.common.LanveriaApp;

/**
 * 房间状态监听类
 */
class RoomFlagListener implements RoomStateListener {
    final RoomActivity activity;

    RoomFlagListener(RoomActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Keeps the global inRoom flag equal to whether the user is in a room; reentry counts as in.
     */
    @Override
    public void onEnterRoom()
    {
        LanveriaApp.getInstance().inRoom = true;
    }

    @Override
    public void onExitRoom()
    {
        LanveriaApp.getInstance().inRoom = false;
    }

    @Override
    public void onReenterRoom()
    {
        LanveriaApp.getInstance().inRoom = true;
    }
}
