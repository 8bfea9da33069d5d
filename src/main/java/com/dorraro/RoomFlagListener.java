/*
 * Keeps MessageManager.inRoom in step with room lifecycle events. Entering or re-entering sets the
 * flag true, and exiting sets it false; no other state is touched.
 */
package com.dorraro;

import com.lanveria.RoomStateListener;
import com.lanveria.message.MessageManager;

/**
 * 房间状态监听类
 */
class RoomFlagListener implements RoomStateListener {
    final RoomActivity activity;

    RoomFlagListener(RoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEnterRoom()
    {
        MessageManager.getInstance().inRoom = true;
    }

    @Override
    public void onExitRoom()
    {
        MessageManager.getInstance().inRoom = false;
    }

    @Override
    public void onReenterRoom()
    {
        MessageManager.getInstance().inRoom = true;
    }
}
